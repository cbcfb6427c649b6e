// Stand-in for the host platform: what the BI server is asked to export.
package com.finebi.dashboard.api.structure;

public class BIScheduleExportContext {
    public static final int REPORT_EXPORT = 0;
    public static final int WIDGET_EXPORT = 1;

    public int exportType;
    public String reportId;
    public String widgetId;
    public String scheduleFilter;
    public String userName;

    public static class Builder {
        private final BIScheduleExportContext context = new BIScheduleExportContext();

        public void setExportType(int exportType) {
            context.exportType = exportType;
        }

        public void setReportId(String reportId) {
            context.reportId = reportId;
        }

        public void setWidgetId(String widgetId) {
            context.widgetId = widgetId;
        }

        public void setScheduleFilter(String scheduleFilter) {
            context.scheduleFilter = scheduleFilter;
        }

        public void setUserName(String userName) {
            context.userName = userName;
        }

        public BIScheduleExportContext build() {
            return context;
        }
    }
}
