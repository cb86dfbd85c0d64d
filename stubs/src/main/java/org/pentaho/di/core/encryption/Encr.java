/* Stand-in for Kettle: passwords pass through unchanged; a value with the "Encrypted " prefix is not decoded. */
package org.pentaho.di.core.encryption;

public class Encr {

    public static String decryptPasswordOptionallyEncrypted(String password) {
        return password;
    }
}
