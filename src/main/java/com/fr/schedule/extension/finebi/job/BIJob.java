/*
 * Scheduler job for BI tasks. It names BICalculationJob as the per-run calculation and takes the
 * task's parameter records as its record list; BICalculationJob reads the same records for its
 * filter.
 */
package com.fr.schedule.extension.finebi.job;

import com.fr.module.extension.ModuleRelevant;
import com.fr.schedule.extension.finebi.ScheduleActivator;
import com.fr.schedule.feature.job.AbstractExecuteJob;
import com.fr.schedule.feature.job.calculation.BaseCalculationJob;

@ModuleRelevant(activator = ScheduleActivator.class)
public class BIJob extends AbstractExecuteJob {

    @Override
    public Class<? extends BaseCalculationJob> getCalculationJobClass() {
        return BICalculationJob.class;
    }

    @Override
    public void initParam() {
        this.recordList = getScheduleTask().getTaskParameter().getParam();
    }

}
