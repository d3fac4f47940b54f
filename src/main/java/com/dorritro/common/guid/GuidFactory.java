package com.dorritro.common.guid;

/**
 * Factory Get instance.
 */
public class GuidFactory {
    private static IGuid sInstance;

    /**
     * Support Singleton and overriding
     * extends GuidImpl.
     *
     * @return IGuid instance.
     */
    public static synchronized IGuid getInstance() {
        // Created lazily once. Synchronized so concurrent first calls share one instance.
        if (sInstance == null) {
            sInstance = new GuidImpl();
        }
        return sInstance;
    }
}
