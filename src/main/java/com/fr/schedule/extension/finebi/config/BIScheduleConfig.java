/*
 * Holds BI scheduling settings as a configuration singleton. Its single boolean records whether
 * client-notification attachments for BI output have been set to persist, and it defaults to
 * false.
 */
package com.fr.schedule.extension.finebi.config;

import com.fr.config.ConfigContext;
import com.fr.config.DefaultConfiguration;
import com.fr.config.Identifier;
import com.fr.config.holder.Conf;
import com.fr.config.holder.factory.Holders;

/**
 * BI调度相关配置
 */
public class BIScheduleConfig extends DefaultConfiguration {
    private static volatile BIScheduleConfig scheduleConfig;

    /**
     * Caches the instance from ConfigContext on first use. Two threads may both fetch it at the
     * start; the volatile field makes the stored reference visible to all threads.
     */
    public static BIScheduleConfig getInstance() {
        if (scheduleConfig == null) {
            scheduleConfig = ConfigContext.getConfigInstance(BIScheduleConfig.class);
        }
        return scheduleConfig;
    }

    /**
     * bi任务输出客户端是否持久化阀门
     */
    @Identifier("biOutputClientNotificationImagePersist")
    private Conf<Boolean> biOutputClientNotificationImagePersist = Holders.simple(false);

    public boolean isBiOutputClientNotificationImagePersist() {
        return biOutputClientNotificationImagePersist.get();
    }

    public void setBiOutputClientNotificationImagePersist(boolean biOutputClientNotificationImagePersist) {
        // ScheduleActivator calls this setter only inside Configurations.update, with this class
        // as the target.
        this.biOutputClientNotificationImagePersist.set(biOutputClientNotificationImagePersist);
    }
}
