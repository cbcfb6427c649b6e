/*
 * Fills placeholders in a BI schedule email. The subject is always rendered with TemplateUtils.
 * The body is either rendered too or, for a warning task with an empty body, replaced by the
 * warning text plus a localized notice and a link to the report view.
 */
package com.fr.schedule.extension.finebi.output.formula;

import com.fr.base.TemplateUtils;
import com.fr.locale.InterProviderFactory;
import com.fr.schedule.base.bean.output.OutputEmail;
import com.fr.schedule.extension.finebi.constant.ScheduleBIConstant;
import com.fr.schedule.extension.finebi.provider.impl.AbstractBIOutputFormulaProvider;
import com.fr.stable.StringUtils;

import java.util.List;
import java.util.Map;

public class BIEmailFormula extends AbstractBIOutputFormulaProvider<OutputEmail, BINoWorkbookResult> {
    private static final String WARNING_TRIGGERED_LOCALE = "BI_Platform-Warning-Link";
    private static final String TEMPLATE_URL = "/v5/design/report/";
    private static final String VIEW_MODE = "/view";

    @Override
    public void dealWithFormulaParam(OutputEmail email, BINoWorkbookResult workbook, List<Map<String, Object>> params) throws Exception {
        email.setSubject(TemplateUtils.render(email.getSubject()));
        String content = email.getBodyContent();
        // params must hold at least one map, and its is_warning value must be a Boolean. A null
        // value fails on unboxing.
        boolean isWarning = (boolean) params.get(0).get(ScheduleBIConstant.IS_WARNING);
        // Only a warning with no user-written body gets the generated text; a warning that has a
        // body is rendered like any other email.
        if (isWarning && StringUtils.isEmpty(content)) {
            // The warning text is used as is, without template rendering.
            content = (String) params.get(0).get(ScheduleBIConstant.WARNING_TEXT);
            String reportId = (String) params.get(0).get(ScheduleBIConstant.REPORT_ID);
            String preWarningTriggered = InterProviderFactory.getProvider()
                    .getLocText(WARNING_TRIGGERED_LOCALE);
            // For example, a result URL "R" and report id "42" give "R/v5/design/report/42/view",
            // which serves as both the href and the visible link text.
            String resultLink = email.getResultURL() + TEMPLATE_URL + reportId + VIEW_MODE;
            String link = "<br /> <a href=" + resultLink + ">" + resultLink + "</a>";
            content = content + "<br />" + preWarningTriggered + link;
        } else {
            content = TemplateUtils.render(content);
        }
        email.setBodyContent(content);
    }

    public String getActionClassName() {
        return OutputEmail.class.getName();
    }
}
