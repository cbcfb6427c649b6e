// Stand-in for the host platform: the calculation of one task run.
package com.fr.schedule.feature.job.calculation;

import com.fr.base.TemplateUtils;
import com.fr.schedule.base.bean.ScheduleTask;
import com.fr.schedule.feature.job.result.CalculationResult;
import com.fr.stable.collections.combination.Pair;
import com.fr.third.v2.org.quartz.JobDataMap;

import java.util.Date;
import java.util.List;

public abstract class BaseCalculationJob {
    protected Date scheduledFireTime;
    protected String userSavedDirectory;
    protected String userSavedDirectoryWithoutUsername;
    private ScheduleTask scheduleTask;
    private String currentUserName;

    public void init(ScheduleTask task, Date fireTime, String userName) {
        this.scheduleTask = task;
        this.scheduledFireTime = fireTime;
        this.currentUserName = userName;
    }

    public abstract boolean initTemplate(JobDataMap dataMap);

    public abstract Pair<CalculationResult, List<String>> calculation() throws Exception;

    public ScheduleTask getScheduleTask() {
        return scheduleTask;
    }

    public String getCurrentUserName() {
        return currentUserName;
    }

    /**
     * True when the condition's description renders to "false".
     */
    public boolean executeFormulaSkip() {
        return "false".equals(TemplateUtils.render(scheduleTask.getTaskCondition().getDescription()));
    }
}
