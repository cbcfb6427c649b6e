// Stand-in for the host platform: "sends" a mail by writing it to mail/<subject>.txt in the workspace.
package com.fr.base;

import com.fr.schedule.feature.util.ScheduleUtils;
import com.fr.stable.email.EmailAttachmentProvider;
import com.fr.workspace.resource.WorkResourceOutputStream;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class EmailManager {
    private static final EmailManager INSTANCE = new EmailManager();

    public static EmailManager getInstance() {
        return INSTANCE;
    }

    /**
     * Writes the mail to a workspace text file instead of sending it as the host's mail manager
     * does; the from and sessionInfo arguments are ignored.
     */
    public synchronized void send(String to, String cc, String bcc, String from, String subject, String body,
                                  EmailAttachmentProvider[] attachments, Object sessionInfo) throws Exception {
        String path = ScheduleUtils.generateUnExistFile("mail", ".txt", ScheduleUtils.fileNameForWindows(subject));
        try (Writer out = new OutputStreamWriter(new WorkResourceOutputStream(path), StandardCharsets.UTF_8)) {
            out.write("To: " + to + "\nCc: " + cc + "\nBcc: " + bcc + "\nSubject: " + subject + "\n\n" + body + "\n");
            for (EmailAttachmentProvider attachment : attachments == null ? new EmailAttachmentProvider[0] : attachments) {
                out.write("Attachment: " + attachment.getPath() + "\n");
            }
        }
        System.out.println("Mail written: " + path);
    }
}
