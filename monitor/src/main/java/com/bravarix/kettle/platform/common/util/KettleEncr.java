/*
 * Passes a stored password to Kettle's Encr helper and returns the decoded text.
 */
package com.bravarix.kettle.platform.common.util;

import org.pentaho.di.core.encryption.Encr;

/**
 * Kettle 密码解密
 */
public class KettleEncr {

    public static String decryptPasswd(String passwd) {
        return Encr.decryptPasswordOptionallyEncrypted(passwd);
    }
}
