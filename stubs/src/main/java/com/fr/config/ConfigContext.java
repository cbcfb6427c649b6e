// Stand-in for the host platform: one configuration instance per class.
package com.fr.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigContext {
    private static final Map<Class<?>, Configuration> INSTANCES = new ConcurrentHashMap<>();

    public static <T extends Configuration> T getConfigInstance(Class<T> type) {
        return type.cast(INSTANCES.computeIfAbsent(type, k -> {
            try {
                return type.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }));
    }
}
