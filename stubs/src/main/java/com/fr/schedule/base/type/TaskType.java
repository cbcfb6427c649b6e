// Stand-in for the host platform: a kind of schedule task, registered by its value.
package com.fr.schedule.base.type;

import com.fr.scheduler.job.FineScheduleJob;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class TaskType implements Serializable {
    public static final Map<Integer, TaskType> TYPES = new ConcurrentHashMap<>();

    public static void registerTaskType(TaskType type) {
        TYPES.put(type.getValue(), type);
    }

    public static void removeTaskType(int value) {
        TYPES.remove(value);
    }

    public abstract int getValue();

    public abstract Class<? extends FineScheduleJob> getJobClass();

    public abstract EmailPreviewType getEmailPreviewType();

    public abstract String getAppointId();
}
