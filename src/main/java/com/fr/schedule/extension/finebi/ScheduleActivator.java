/*
 * Plugs BI tasks into the scheduler module. prepare() adds server and web message paths. start()
 * registers the BI task type and result, the front-end bundle, and early-warning condition
 * persistence and evaluation under type 3; stop() removes each of them by the same keys. start()
 * also asks ScheduleUtils to persist client-notification attachments for BI tasks, but only until
 * BIScheduleConfig records that this succeeded. All registration is static, shared state, so each
 * start must be matched by a stop.
 */
package com.fr.schedule.extension.finebi;

import com.finebi.conf.internalimp.component.BusinessConfigureComponent;
import com.fr.config.Configuration;
import com.fr.locale.InterMutableKey;
import com.fr.locale.LocaleMarker;
import com.fr.locale.LocaleScope;
import com.fr.module.Activator;
import com.fr.module.extension.Prepare;
import com.fr.schedule.base.bean.TaskCondition;
import com.fr.schedule.base.result.TaskResult;
import com.fr.schedule.base.type.TaskType;
import com.fr.schedule.extension.finebi.condition.impl.EarlyWarningTaskConditionEvaluator;
import com.fr.schedule.extension.finebi.condition.impl.EarlyWarningTaskConditionPersistence;
import com.fr.schedule.extension.finebi.config.BIScheduleConfig;
import com.fr.schedule.extension.finebi.job.BIResult;
import com.fr.schedule.extension.finebi.job.BIType;
import com.fr.schedule.feature.ScheduleComponent;
import com.fr.schedule.feature.util.ScheduleUtils;
import com.fr.transaction.Configurations;
import com.fr.transaction.Worker;
import com.fr.web.struct.Atom;
import com.fr.web.struct.Registry;

/**
 * BI任务执行器启动
 */
public class ScheduleActivator extends Activator implements Prepare {

    /**
     * Registers the task type and task result under the same value, adds the front-end bundle and
     * sets up early-warning condition persistence and evaluation. stop() undoes each of these by the
     * same keys.
     */
    @Override
    public void start() {
        TaskType.registerTaskType(new BIType());
        TaskResult.registerTaskResult(new BIResult());

        // Attaches ScheduleBIComponent under BusinessConfigureComponent.KEY in the
        // ScheduleComponent registry; stop() removes the exact same triple, so the three keys must
        // stay identical in both places.
        Registry.register(ScheduleComponent.class, BusinessConfigureComponent.KEY, ScheduleBIComponent.KEY);
        // bi任务客户端通知也持久化阀门
        ScheduleActivator.persistClientNotificationAttach();
        // The persistence provider and the evaluator are both keyed by
        // EarlyWarningTaskConditionEvaluator.TYPE (3), the same value BICalculationJob checks to
        // treat a run as a warning run.
        registerTaskConditionPersistenceProvider();
        TaskCondition.registerEvaluatorProvider(EarlyWarningTaskConditionEvaluator.TYPE, EarlyWarningTaskConditionEvaluator.INSTANCE);
    }

    @Override
    public void stop() {
        // Both removals use BIType.TYPE_VALUE, because BIType and BIResult each return that value
        // from getValue().
        TaskType.removeTaskType(BIType.TYPE_VALUE);
        TaskResult.removeTaskResult(BIType.TYPE_VALUE);

        Registry.remove(ScheduleComponent.class, BusinessConfigureComponent.KEY, ScheduleBIComponent.KEY);
        unregisterTaskConditionPersistenceProvider();
        TaskCondition.unregisterEvaluatorProvider(EarlyWarningTaskConditionEvaluator.TYPE);
    }

    @Override
    public void prepare() {
        // Server-side and web-side message bundles are added as separate paths, each with its own
        // LocaleScope.
        addMutable(InterMutableKey.Path, LocaleMarker.create("com/fr/schedule/extension/bi/server/i18n/extension", LocaleScope.SERVER));
        addMutable(InterMutableKey.Path, LocaleMarker.create("com/fr/schedule/extension/bi/web/i18n/extension", LocaleScope.WEB));
    }

    /**
     * 把bi任务输出客户端通知的配置是否持久化修改为true
     */
    private static void persistClientNotificationAttach() {
        // The stored flag is checked first, so the ScheduleUtils call does not run again once it
        // has succeeded. If the call returns false, the flag stays false and the next start tries
        // again.
        if (!BIScheduleConfig.getInstance().isBiOutputClientNotificationImagePersist()) {
            // bi任务输出客户端没开启过持久化阀门时走这里
            if (ScheduleUtils.persistClientNotificationAttach(new BIType())) {
                // 修改通知持久化附件配置的值为true，之后不再执行
                Configurations.update(new Worker() {
                    @Override
                    public void run() {
                        BIScheduleConfig.getInstance().setBiOutputClientNotificationImagePersist(true);
                    }

                    @Override
                    public Class<? extends Configuration>[] targets() {
                        // Names the configuration class the Worker writes, so the update applies
                        // run() to BIScheduleConfig.
                        return new Class[]{BIScheduleConfig.class};
                    }
                });
            }
        }
    }

    private void registerTaskConditionPersistenceProvider() {
        TaskCondition.registerPersistenceProvider(EarlyWarningTaskConditionEvaluator.TYPE, EarlyWarningTaskConditionPersistence.INSTANCE);
    }

    private void unregisterTaskConditionPersistenceProvider() {
        TaskCondition.unregisterPersistenceProvider(EarlyWarningTaskConditionEvaluator.TYPE);
    }
}
