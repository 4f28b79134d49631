/*
 * Permission name strings under this app's package, for message delivery and push receipt.
 */
package com.bravolio.teacher;

public final class Manifest {

    /**
     * 									用户权限定义
     */
    public static final class permission {

        public static final String C2D_MESSAGE = "com.bravolio.teacher.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.bravolio.teacher.permission.MIPUSH_RECEIVE";
    }
}
