// Stand-in for the host platform: collection helpers.
package com.finebi.utils;

public class CollectionUtils {
    @SafeVarargs
    public static <T> T firstNotNull(T... values) {
        for (T value : values) {
            if (value != null) {
                return value;
            }
        }
        return null;
    }
}
