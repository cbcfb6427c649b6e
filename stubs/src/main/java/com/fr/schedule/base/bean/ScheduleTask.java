// Stand-in for the host platform: one schedule task.
package com.fr.schedule.base.bean;

import com.fr.schedule.base.bean.output.ScheduleOutput;

public class ScheduleTask {
    public String taskName;
    public String taskDescription;
    public String templatePath;
    public String creator;
    public TaskCondition taskCondition = new TaskCondition();
    public TaskParameter taskParameter = new TaskParameter();
    public ScheduleOutput scheduleOutput = new ScheduleOutput();

    public String getTaskName() {
        return taskName;
    }

    public String getTaskDescription() {
        return taskDescription;
    }

    public String getTemplatePath() {
        return templatePath;
    }

    public String getCreator() {
        return creator;
    }

    public TaskCondition getTaskCondition() {
        return taskCondition;
    }

    public TaskParameter getTaskParameter() {
        return taskParameter;
    }

    public ScheduleOutput getScheduleOutput() {
        return scheduleOutput;
    }
}
