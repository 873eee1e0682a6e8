/*
 * Exposes one custom permission name as a constant in a nested permission class.
 */
package com.tordaro.masterapp;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.satellite.guide.tv.world.permission.C2D_MESSAGE";
    }
}
