package com.dorritro.android.player;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    /**
     * Holds the custom permission name declared under this app's package.
     */
    public static final class permission {
        /**
         * the required permission name for receive the GCM server message.
         */
        public static final String C2D_MESSAGE = "com.dorritro.android.player.permission.C2D_MESSAGE";
    }
}
