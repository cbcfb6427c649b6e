// Stand-in for the host platform: schedule helpers.
package com.fr.schedule.feature.util;

import com.fr.io.utils.ResourceIOUtils;
import com.fr.schedule.base.type.TaskType;
import com.fr.stable.StableUtils;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ScheduleUtils {
    private static final Set<Integer> PERSISTED = ConcurrentHashMap.newKeySet();

    /**
     * True the first time for a task type only.
     */
    public static boolean persistClientNotificationAttach(TaskType type) {
        return PERSISTED.add(type.getValue());
    }

    /**
     * dir/name+suffix, or dir/name(n)+suffix when that exists.
     */
    public static String generateUnExistFile(String dir, String suffix, String name) {
        String path = StableUtils.pathJoin(dir, name + suffix);
        for (int i = 1; ResourceIOUtils.exist(path); i++) {
            path = StableUtils.pathJoin(dir, name + "(" + i + ")" + suffix);
        }
        return path;
    }

    public static String fileNameForWindows(String name) {
        return name.replaceAll("[\\\\/:*?\"<>|]", "_");
    }
}
