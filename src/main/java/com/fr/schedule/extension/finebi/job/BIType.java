/*
 * Task type 2, the BI task. It maps the type to BIJob for execution, to EmailPreviewBIHTML for
 * email previews, and to an appoint id from the master node point register factory.
 */
package com.fr.schedule.extension.finebi.job;

import com.finebi.api.register.MasterNodePointRegisterFactory;
import com.fr.schedule.base.type.TaskType;
import com.fr.schedule.extension.finebi.output.EmailPreviewBIHTML;
import com.fr.scheduler.job.FineScheduleJob;

/**
 * BI任务信息
 */
public class BIType extends TaskType {
    public static final int TYPE_VALUE = 2;
    private static final long serialVersionUID = -1053697721877578395L;

    @Override
    public int getValue() {
        return TYPE_VALUE;
    }

    @Override
    public Class<? extends FineScheduleJob> getJobClass() {
        return BIJob.class;
    }

    @Override
    public EmailPreviewBIHTML getEmailPreviewType() {
        return EmailPreviewBIHTML.KEY;
    }

    @Override
    public String getAppointId() {
        // A new id is created on every call rather than stored.
        return MasterNodePointRegisterFactory.INSTANCE.create();
    }
}
