// Stand-in for the host platform: a task's formats, file base name and output actions.
package com.fr.schedule.base.bean.output;

import com.fr.schedule.base.bean.Format;

import java.util.ArrayList;
import java.util.List;

public class ScheduleOutput {
    public List<Format> formats = new ArrayList<>();
    public String baseName;
    public List<BaseOutputAction> outputActionList = new ArrayList<>();

    public List<Format> getFormats() {
        return formats;
    }

    public String getBaseName() {
        return baseName;
    }

    public List<BaseOutputAction> getOutputActionList() {
        return outputActionList;
    }
}
