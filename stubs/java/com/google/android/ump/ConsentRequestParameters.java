// Stand-in for the User Messaging Platform SDK's ConsentRequestParameters (not served): the parameters of a consent info update.
package com.google.android.ump;

/** Parameters of a consent info update; built with {@link Builder}. */
public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
