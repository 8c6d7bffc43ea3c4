/*
 * Exposes the app's custom permission name as a compile-time string constant.
 */
package com.bx.bx_doll;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.bx.bx_doll.permission.JPUSH_MESSAGE";
    }
}
