// Stand-in for the host platform: a file attached to a mail.
package com.fr.stable.email;

public interface EmailAttachmentProvider {
    String getPath();
}
