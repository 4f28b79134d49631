/*
 * EaseUser whose username is lowercased first; a null username throws.
 */
package com.bravolio.teacher.huanxin;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser{

    public RobotUser(String username) {
        super(username.toLowerCase());
    }
}
