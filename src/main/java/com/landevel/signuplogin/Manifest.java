/*
 * Holds two permission names as string constants.
 */
package com.landevel.signuplogin;

public final class Manifest {
    public static final class permission {

        public static final String C2D_MESSAGE = "com.incredible.sharelocation.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE = "info.androidhive.googlemapsv2.permission.MAPS_RECEIVE";
    }
}
