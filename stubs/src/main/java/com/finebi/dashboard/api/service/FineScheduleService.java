// Stand-in for the host platform: the BI server's exports, written as plain text that names what was exported.
package com.finebi.dashboard.api.service;

import com.finebi.dashboard.api.response.report.dashboard.ReportWidgetInfoBean;
import com.finebi.dashboard.api.structure.BIScheduleExportContext;
import com.finebi.provider.api.decision.FineScheduleAdaptBIProvider;
import com.finebi.provider.api.decision.FineDecisionAdaptProviderFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FineScheduleService {
    public void buildExcel(OutputStream out, BIScheduleExportContext context) throws IOException {
        build("Excel", out, context);
    }

    public void buildPdf(OutputStream out, BIScheduleExportContext context) throws IOException {
        build("PDF", out, context);
    }

    public void buildPNG(OutputStream out, BIScheduleExportContext context) throws IOException {
        build("PNG", out, context);
    }

    /**
     * Writes a short plain-text listing of the request and the widget values instead of the Excel,
     * PDF or PNG document that the host's export produces.
     */
    private void build(String format, OutputStream out, BIScheduleExportContext context) throws IOException {
        boolean widget = context.exportType == BIScheduleExportContext.WIDGET_EXPORT;
        StringBuilder text = new StringBuilder("format=" + format + "\nreport=" + context.reportId
                + "\nwidget=" + (widget ? context.widgetId : "") + "\nfilter=" + context.scheduleFilter
                + "\nuser=" + context.userName + "\n");
        FineScheduleAdaptBIProvider provider = FineDecisionAdaptProviderFactory.getDecisionAdaptBIProvider();
        for (ReportWidgetInfoBean bean : provider.getWidgetInfoByReportId(context.reportId, context.userName)) {
            if (!widget || bean.getId().equals(context.widgetId)) {
                text.append(bean.getName()).append('=').append(provider.getWidgetValue(context.reportId, bean.getId())).append('\n');
            }
        }
        out.write(text.toString().getBytes(StandardCharsets.UTF_8));
    }
}
