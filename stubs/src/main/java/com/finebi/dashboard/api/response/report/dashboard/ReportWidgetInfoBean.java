// Stand-in for the host platform: a widget of a dashboard.
package com.finebi.dashboard.api.response.report.dashboard;

public class ReportWidgetInfoBean {
    private final String id;
    private final String name;

    public ReportWidgetInfoBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
