// Stand-in for the host platform: base64, handed on to java.util.Base64.
package com.fr.utils;

public class Base64 {
    public static java.util.Base64.Encoder getEncoder() {
        return java.util.Base64.getEncoder();
    }
}
