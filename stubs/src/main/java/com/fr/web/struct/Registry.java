// Stand-in for the host platform: bundles added to a page, as (page class, parent, child).
package com.fr.web.struct;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class Registry {
    public static final Set<List<Object>> ENTRIES = new CopyOnWriteArraySet<>();

    public static void register(Class<?> page, Atom parent, Atom child) {
        ENTRIES.add(Arrays.asList(page, parent, child));
    }

    public static void remove(Class<?> page, Atom parent, Atom child) {
        ENTRIES.remove(Arrays.asList(page, parent, child));
    }
}
