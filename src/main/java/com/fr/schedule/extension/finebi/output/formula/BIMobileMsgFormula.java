/*
 * Fills placeholders in a BI client notification by rendering both its subject and its content
 * with TemplateUtils and writing the results back onto the same output object.
 */
package com.fr.schedule.extension.finebi.output.formula;

import com.fr.base.TemplateUtils;
import com.fr.schedule.base.bean.output.OutputClientNotification;
import com.fr.schedule.extension.finebi.provider.impl.AbstractBIOutputFormulaProvider;

import java.util.List;
import java.util.Map;

public class BIMobileMsgFormula extends AbstractBIOutputFormulaProvider<OutputClientNotification, BINoWorkbookResult> {

    @Override
    public void dealWithFormulaParam(OutputClientNotification output, BINoWorkbookResult workbook, List<Map<String, Object>> params) throws Exception {
        // Neither the workbook nor params affect the result; rendering depends only on the
        // notification's own text.
        output.setSubject(TemplateUtils.render(output.getSubject()));
        output.setContent(TemplateUtils.render(output.getContent()));
    }

    public String getActionClassName() {
        return OutputClientNotification.class.getName();
    }
}
