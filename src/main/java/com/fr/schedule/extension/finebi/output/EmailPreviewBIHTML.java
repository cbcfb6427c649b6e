/*
 * Sends a scheduled BI email whose HTML body can carry PNG outputs inline. sendEmail first appends
 * each selected image to the OutputEmail body through concatPNG, then optionally collects the
 * non-image files through getAttachFile, and hands subject, body and attachments to EmailManager.
 * The body is changed on the passed OutputEmail itself, so the appended images stay on that object
 * after the call.
 */
package com.fr.schedule.extension.finebi.output;

import com.fr.base.EmailAttachment;
import com.fr.base.EmailManager;
import com.fr.io.utils.ResourceIOUtils;
import com.fr.log.FineLoggerFactory;
import com.fr.schedule.base.bean.output.OutputEmail;
import com.fr.schedule.base.type.EmailPreviewType;
import com.fr.schedule.extension.finebi.constant.ScheduleBIConstant;
import com.fr.stable.email.EmailAttachmentProvider;
import com.fr.utils.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class EmailPreviewBIHTML extends EmailPreviewType {

    /**
     * Shared instance; the class declares no instance fields, so one object serves every send.
     */
    public static final EmailPreviewBIHTML KEY = new EmailPreviewBIHTML();

    private static final long serialVersionUID = 346046915080076752L;


    @Override
    public void sendEmail(OutputEmail emailOutput, String toAddress, String cc, String bcc, String[] files) throws Exception {
        // Widget previews pick files by the widget suffix, while the attachment preview below
        // picks any ".png". Both read and then rewrite the body in file order, so images appear in
        // the order of files.
        if (emailOutput.isPreviewWidget()) {
            for (String file : files) {
                if (file.endsWith(ScheduleBIConstant.WIDGET_PNG_SUFFIX)) {
                    emailOutput.setBodyContent(concatPNG(emailOutput.getBodyContent(), file));
                }
            }
        }

        if (emailOutput.isPreviewAttach()) {
            for (String file : files) {
                if (file.endsWith(".png")) {
                    emailOutput.setBodyContent(concatPNG(emailOutput.getBodyContent(), file));
                }
            }

        }
        //是否发送附件
        EmailAttachmentProvider[] attachmentProviders = emailOutput.isUseAttach() ? getAttachFile(files) : null;
        // Attachments are null when isUseAttach is false. Otherwise only files that end in neither
        // the widget suffix nor ".png" are attached, so a file that can be inlined is never also
        // attached.
        EmailManager.getInstance().send(toAddress, cc, bcc, null, emailOutput.getSubject(), emailOutput.getBodyContent(), attachmentProviders, null);
    }


    public EmailAttachmentProvider[] getAttachFile(String[] files) {
        List<EmailAttachmentProvider> providers = new ArrayList<>();
        for (String file : files) {
            if (!file.endsWith(".png") && !file.endsWith(ScheduleBIConstant.WIDGET_PNG_SUFFIX)) {
                providers.add(new EmailAttachment(file));
            }
        }
        return providers.toArray(new EmailAttachmentProvider[0]);
    }

    private String concatPNG(String bodyContent, String file) throws Exception {
        // Stays empty if reading fails, so the img tag is still appended but carries no image
        // data.
        String encode = "";
        InputStream in = ResourceIOUtils.read(file);
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            // Copies the file in 8192-byte chunks until read returns -1 at end of stream.
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                data.write(buffer, 0, n);
            }
            encode = Base64.getEncoder().encodeToString(data.toByteArray());
        } catch (Exception e) {
            FineLoggerFactory.getLogger().error(e, e.getMessage());
        } finally {
            in.close();
        }

        return bodyContent + "<img style=\"width: 100%\" src=\"data:image/png;base64," + encode + "\"/>";
    }
}
