/*
 * Three outcomes of a permission check: granted, denied, group missing.
 */
package com.bravolio.teacher.huanxin;

enum Permissions {
    /**
     * 权限已被授权
     */
    GRANTED,

    /**
     * 权限被拒绝
     */
    DENIED,

    /***
     * 相应的permission组不存在
     */
    NOT_FOUND
}
