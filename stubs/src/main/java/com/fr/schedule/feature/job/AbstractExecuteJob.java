// Stand-in for the host platform: runs a task through its calculation job.
package com.fr.schedule.feature.job;

import com.fr.schedule.base.bean.ScheduleTask;
import com.fr.schedule.feature.job.calculation.BaseCalculationJob;
import com.fr.schedule.feature.job.result.CalculationResult;
import com.fr.scheduler.job.FineScheduleJob;
import com.fr.stable.collections.combination.Pair;
import com.fr.third.v2.org.quartz.JobDataMap;

import java.util.Date;
import java.util.List;
import java.util.Map;

public abstract class AbstractExecuteJob extends FineScheduleJob {
    protected List<Map<String, Object>> recordList;
    private ScheduleTask scheduleTask;

    public abstract Class<? extends BaseCalculationJob> getCalculationJobClass();

    public abstract void initParam();

    public ScheduleTask getScheduleTask() {
        return scheduleTask;
    }

    @Override
    public Pair<CalculationResult, List<String>> execute(ScheduleTask task, Date fireTime, String userName) throws Exception {
        scheduleTask = task;
        initParam();
        BaseCalculationJob job = getCalculationJobClass().newInstance();
        job.init(task, fireTime, userName);
        job.initTemplate(new JobDataMap());
        return job.calculation();
    }
}
