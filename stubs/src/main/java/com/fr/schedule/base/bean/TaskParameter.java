// Stand-in for the host platform: a task's parameter records.
package com.fr.schedule.base.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TaskParameter {
    public List<Map<String, Object>> param = new ArrayList<>();

    public List<Map<String, Object>> getParam() {
        return param;
    }
}
