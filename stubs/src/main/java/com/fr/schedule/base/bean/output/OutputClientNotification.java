// Stand-in for the host platform: the client notification output action.
package com.fr.schedule.base.bean.output;

public class OutputClientNotification extends BaseOutputAction {
    public String subject;
    public String content;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
