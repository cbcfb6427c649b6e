// Stand-in for the host platform: decides whether a task's condition holds.
package com.fr.schedule.base.bean.condition;

import com.fr.schedule.base.bean.ScheduleTask;

public interface TaskConditionEvaluatorProvider {
    int getType();

    boolean evaluate(String ruleDescription, ScheduleTask scheduleTask);
}
