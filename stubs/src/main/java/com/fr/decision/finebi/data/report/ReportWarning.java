// Stand-in for the host platform: a stored warning rule of a dashboard.
package com.fr.decision.finebi.data.report;

public class ReportWarning {
    private String warningId;
    private String description;

    public String getWarningId() {
        return warningId;
    }

    public String getDescription() {
        return description;
    }

    public static class Builder {
        private final ReportWarning warning = new ReportWarning();

        public Builder setWarningId(String warningId) {
            warning.warningId = warningId;
            return this;
        }

        /**
         * Nothing here reads a warning's dashboard, so it is not kept.
         */
        public Builder setReportId(String reportId) {
            return this;
        }

        public Builder setDescription(String description) {
            warning.description = description;
            return this;
        }

        public ReportWarning build() {
            return warning;
        }
    }
}
