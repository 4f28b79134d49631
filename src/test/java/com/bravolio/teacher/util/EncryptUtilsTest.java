package com.bravolio.teacher.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EncryptUtilsTest {

    @Test
    public void loginAndPasswordResetHashAlike() {
        // Login sends EncryptUtils' hash, the password reset stores MD5's: they must match.
        assertEquals("E10ADC3949BA59ABBE56E057F20F883E", EncryptUtils.encryptMD5ToString("123456"));
        assertEquals(EncryptUtils.encryptMD5ToString("123456"), MD5.getMD5("123456"));
    }
}
