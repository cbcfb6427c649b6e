// Stand-in for the host platform: the BI server's verdict on a warning rule.
package com.finebi.provider.impl.decision.warning.bean;

public class WarningResultBean {
    private final boolean needWarning;
    private final String warningText;

    public WarningResultBean(boolean needWarning, String warningText) {
        this.needWarning = needWarning;
        this.warningText = warningText;
    }

    public boolean isNeedWarning() {
        return needWarning;
    }

    public String getWarningText() {
        return warningText;
    }
}
