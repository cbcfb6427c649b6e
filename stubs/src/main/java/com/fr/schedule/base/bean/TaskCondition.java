// Stand-in for the host platform: a task's condition, and the condition providers by type.
package com.fr.schedule.base.bean;

import com.fr.schedule.base.bean.condition.TaskConditionEvaluatorProvider;
import com.fr.schedule.base.bean.condition.TaskConditionPersistenceProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TaskCondition {
    public static final Map<Integer, TaskConditionPersistenceProvider> PERSISTENCE = new ConcurrentHashMap<>();
    public static final Map<Integer, TaskConditionEvaluatorProvider> EVALUATORS = new ConcurrentHashMap<>();

    public int type;
    public String description;

    public static void registerPersistenceProvider(int type, TaskConditionPersistenceProvider provider) {
        PERSISTENCE.put(type, provider);
    }

    public static void unregisterPersistenceProvider(int type) {
        PERSISTENCE.remove(type);
    }

    public static void registerEvaluatorProvider(int type, TaskConditionEvaluatorProvider provider) {
        EVALUATORS.put(type, provider);
    }

    public static void unregisterEvaluatorProvider(int type) {
        EVALUATORS.remove(type);
    }

    public int getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
