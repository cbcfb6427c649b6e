// Stand-in for the host platform: path helpers.
package com.fr.stable;

public class StableUtils {
    public static String pathJoin(String... parts) {
        return String.join("/", parts);
    }
}
