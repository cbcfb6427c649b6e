/*
 * Decides, for type-3 (early-warning) task conditions, whether a schedule task should fire. It
 * asks the BI schedule provider whether the task's dashboard meets its warning rule;
 * ScheduleActivator registers the shared instance.
 */
package com.fr.schedule.extension.finebi.condition.impl;

import com.finebi.provider.api.decision.FineDecisionAdaptProviderFactory;
import com.finebi.provider.api.decision.FineScheduleAdaptBIProvider;
import com.fr.schedule.base.bean.ScheduleTask;
import com.fr.schedule.base.bean.condition.TaskConditionEvaluatorProvider;

import org.jetbrains.annotations.NotNull;

public class EarlyWarningTaskConditionEvaluator implements TaskConditionEvaluatorProvider {
    public static final EarlyWarningTaskConditionEvaluator INSTANCE = new EarlyWarningTaskConditionEvaluator();
    public static final int TYPE = 3;

    private EarlyWarningTaskConditionEvaluator() {
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public boolean evaluate(String ruleDescription, @NotNull ScheduleTask scheduleTask) {
        FineScheduleAdaptBIProvider provider = FineDecisionAdaptProviderFactory.getScheduleAdaptBiProvider();
        // The ruleDescription argument is not read; the rule comes from the task's own condition.
        // An empty user id is passed here, whereas BICalculationJob passes the resolved user's id.
        return provider.needWarning(scheduleTask.getTemplatePath(), "", scheduleTask.getTaskCondition().getDescription()).isNeedWarning();
    }
}
