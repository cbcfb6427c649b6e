// Stand-in for the host platform: sends a task's mail with its result files.
package com.fr.schedule.base.type;

import com.fr.schedule.base.bean.output.OutputEmail;

import java.io.Serializable;

public abstract class EmailPreviewType implements Serializable {
    public abstract void sendEmail(OutputEmail emailOutput, String toAddress, String cc, String bcc, String[] files) throws Exception;
}
