// Stand-in for the host platform: the BI server's dashboards and warning rules, read from the host data.
package com.finebi.provider.api.decision;

import com.finebi.dashboard.api.response.report.dashboard.ReportWidgetInfoBean;
import com.finebi.provider.impl.decision.warning.bean.WarningResultBean;
import host.HostRunner;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Dashboards come from report.&lt;id&gt;.createBy, report.&lt;id&gt;.widget.&lt;widget&gt;=name and
 * report.&lt;id&gt;.value.&lt;widget&gt;=number. A rule is &lt;widget&gt;&gt;&lt;number&gt; or &lt;widget&gt;&lt;&lt;number&gt;.
 */
public class FineScheduleAdaptBIProvider {
    private static final Pattern RULE = Pattern.compile("(.+?)([<>])(.+)");

    public String getWidgetId(String rule) {
        return rule(rule).group(1);
    }

    public WarningResultBean needWarning(String reportId, String userId, String rule) {
        Matcher matcher = rule(rule);
        String widgetId = matcher.group(1);
        String value = getWidgetValue(reportId, widgetId);
        int compared = Double.compare(Double.parseDouble(value), Double.parseDouble(matcher.group(3)));
        boolean warn = matcher.group(2).equals(">") ? compared > 0 : compared < 0;
        String name = HostRunner.DATA.getProperty("report." + reportId + ".widget." + widgetId, widgetId);
        return new WarningResultBean(warn, name + " is " + value + ", rule " + rule);
    }

    public ReportIndex getReportIndexById(String reportId) {
        return new ReportIndex(HostRunner.DATA.getProperty("report." + reportId + ".createBy"));
    }

    public List<ReportWidgetInfoBean> getWidgetInfoByReportId(String reportId, String userId) {
        String prefix = "report." + reportId + ".widget.";
        return HostRunner.DATA.stringPropertyNames().stream().filter(key -> key.startsWith(prefix)).sorted()
                .map(key -> new ReportWidgetInfoBean(key.substring(prefix.length()), HostRunner.DATA.getProperty(key)))
                .collect(Collectors.toList());
    }

    public String getWidgetValue(String reportId, String widgetId) {
        return HostRunner.DATA.getProperty("report." + reportId + ".value." + widgetId);
    }

    private static Matcher rule(String rule) {
        Matcher matcher = RULE.matcher(rule);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("Not a warning rule: " + rule);
        }
        return matcher;
    }

    public static class ReportIndex {
        private final String createBy;

        ReportIndex(String createBy) {
            this.createBy = createBy;
        }

        public String getCreateBy() {
            return createBy;
        }
    }
}
