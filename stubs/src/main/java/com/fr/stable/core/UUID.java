// Stand-in for the host platform: random ids, handed on to java.util.UUID.
package com.fr.stable.core;

public class UUID {
    public static java.util.UUID randomUUID() {
        return java.util.UUID.randomUUID();
    }
}
