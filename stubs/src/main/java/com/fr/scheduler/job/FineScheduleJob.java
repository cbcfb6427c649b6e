// Stand-in for the host platform: the job that the scheduler runs for a task.
package com.fr.scheduler.job;

import com.fr.schedule.base.bean.ScheduleTask;
import com.fr.schedule.feature.job.result.CalculationResult;
import com.fr.stable.collections.combination.Pair;

import java.util.Date;
import java.util.List;

public abstract class FineScheduleJob {
    public abstract Pair<CalculationResult, List<String>> execute(ScheduleTask task, Date fireTime, String userName) throws Exception;
}
