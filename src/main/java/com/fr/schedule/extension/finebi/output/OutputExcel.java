/*
 * Exports a BI report as an .xlsx workbook for scheduled output. flushWithPram builds a
 * report-export context from the report id, the schedule filter and the username in params, then
 * passes it with the target stream to the lazily looked-up FineScheduleService.
 */
package com.fr.schedule.extension.finebi.output;

import com.finebi.dashboard.api.structure.BIScheduleExportContext;
import com.fr.schedule.base.provider.OutputFormatProvider;
import com.fr.schedule.extension.finebi.constant.ScheduleBIConstant;

import java.io.OutputStream;
import java.util.List;
import java.util.Map;

public class OutputExcel implements OutputFormatProvider<String> {
    @Override
    public int getFormat() {
        return ScheduleBIConstant.EXCEL_FORMAT;
    }

    @Override
    public String getFileSuffix() {
        return ".xlsx";
    }

    public boolean resultFile() {
        return false;
    }

    @Override
    public void flush(OutputStream outputStream, String s) throws Exception {

    }

    public boolean withParam() {
        return false;
    }

    @Override
    public void flushWithPram(OutputStream outputStream, String reportId, String scheduleFilter, Map<String, Object> params) throws Exception {
        BIScheduleExportContext.Builder builder = new BIScheduleExportContext.Builder();
        builder.setExportType(BIScheduleExportContext.REPORT_EXPORT);
        builder.setReportId(reportId);
        builder.setScheduleFilter(scheduleFilter);
        // params must be non-null. A missing "username" gives a null user name, and a value that
        // is not a String makes the cast fail.
        builder.setUserName((String) params.get("username"));
        OutputServiceHelper.getInstance().getService().buildExcel(outputStream, builder.build());
        outputStream.flush();
        // The stream is closed here, so the caller must not write to it after this call.
        outputStream.close();
    }

    public boolean withParentPath() {
        return false;
    }

    @Override
    public void flushWithParentPath(OutputStream outputStream, String s, String s1, List<String> list) throws Exception {

    }
}
