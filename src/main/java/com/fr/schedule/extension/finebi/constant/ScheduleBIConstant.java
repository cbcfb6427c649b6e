/*
 * Shared constants: export format numbers compared with Format.getFormatNum, the file suffix for
 * widget images, and the parameter keys handed to output actions.
 */
package com.fr.schedule.extension.finebi.constant;

public class ScheduleBIConstant {
    /**
     * 导出格式
     */
    public static final int EXCEL_FORMAT = 1;
    public static final int PDF_FORMAT = 2;
    public static final int PNG_FORMAT = 16;
    public static final String WIDGET_PNG_SUFFIX = ".widget";

    public static final String WARNING_TEXT = "warning_text";
    public static final String IS_WARNING = "is_warning";
    public static final String REPORT_ID = "report_id";
}
