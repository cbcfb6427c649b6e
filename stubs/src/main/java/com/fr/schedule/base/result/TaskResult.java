// Stand-in for the host platform: how a task's results are served, registered by its value.
package com.fr.schedule.base.result;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class TaskResult implements Serializable {
    public static final Map<Integer, TaskResult> RESULTS = new ConcurrentHashMap<>();

    public static void registerTaskResult(TaskResult result) {
        RESULTS.put(result.getValue(), result);
    }

    public static void removeTaskResult(int value) {
        RESULTS.remove(value);
    }

    public abstract int getValue();

    public abstract void accessResult(HttpServletRequest req, HttpServletResponse resp, Map<String, Object> map) throws Exception;
}
