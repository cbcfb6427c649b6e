// Stand-in for the host platform: a workspace file attached to a mail.
package com.fr.base;

import com.fr.stable.email.EmailAttachmentProvider;

public class EmailAttachment implements EmailAttachmentProvider {
    private final String path;

    public EmailAttachment(String path) {
        this.path = path;
    }

    @Override
    public String getPath() {
        return path;
    }
}
