package com.fr.schedule.extension.finebi.output.formula;

/**
 * 占位符中使用的空工作簿结果
 *
 */
public class BINoWorkbookResult {
}
