// Stand-in for the host platform: formula providers by the action class they serve.
package com.fr.schedule.base.provider.impl;

import com.fr.schedule.base.provider.OutputFormulaProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ScheduleFormulaBox {
    private final Map<String, OutputFormulaProvider> providers = new ConcurrentHashMap<>();
    private volatile boolean registered;

    public abstract boolean acceptTaskType(OutputFormulaProvider provider);

    public abstract void registerInternal();

    public void register(OutputFormulaProvider provider) {
        if (acceptTaskType(provider)) {
            providers.put(provider.getActionClassName(), provider);
        }
    }

    public OutputFormulaProvider formActionClassName(String actionClassName) {
        synchronized (this) {
            if (!registered) {
                registered = true;
                registerInternal();
            }
        }
        return providers.get(actionClassName);
    }
}
