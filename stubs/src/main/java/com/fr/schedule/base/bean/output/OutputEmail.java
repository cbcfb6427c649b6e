// Stand-in for the host platform: the email output action.
package com.fr.schedule.base.bean.output;

public class OutputEmail extends BaseOutputAction {
    public String to;
    public String cc;
    public String bcc;
    public String subject;
    public String bodyContent;
    public String resultURL;
    public boolean previewWidget;
    public boolean previewAttach;
    public boolean useAttach;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBodyContent() {
        return bodyContent;
    }

    public void setBodyContent(String bodyContent) {
        this.bodyContent = bodyContent;
    }

    public String getResultURL() {
        return resultURL;
    }

    public boolean isPreviewWidget() {
        return previewWidget;
    }

    public boolean isPreviewAttach() {
        return previewAttach;
    }

    public boolean isUseAttach() {
        return useAttach;
    }
}
