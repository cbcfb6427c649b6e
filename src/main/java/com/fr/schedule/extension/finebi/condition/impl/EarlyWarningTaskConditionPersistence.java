/*
 * Stores early-warning condition descriptions as ReportWarning records through the BI
 * ReportWarningController, keyed by a random UUID. The scheduler gets a key from
 * generateDescriptionKey, passes it to storeKeyAndDescription, and later uses it with
 * loadDescriptionByKey or deleteKey. Controller failures are logged and swallowed, so none of
 * these methods throws to its caller.
 */
package com.fr.schedule.extension.finebi.condition.impl;

import com.fr.decision.finebi.BiSystemContext;
import com.fr.decision.finebi.controller.ReportWarningController;
import com.fr.decision.finebi.data.report.ReportWarning;
import com.fr.log.FineLoggerFactory;
import com.fr.schedule.base.bean.condition.TaskConditionPersistenceProvider;
import com.fr.stable.core.UUID;

public class EarlyWarningTaskConditionPersistence implements TaskConditionPersistenceProvider {
    public static final EarlyWarningTaskConditionPersistence INSTANCE = new EarlyWarningTaskConditionPersistence();

    private EarlyWarningTaskConditionPersistence() {

    }

    @Override
    public String generateDescriptionKey(String description) {
        // The description is not used, and each call yields a fresh UUID, so storing the same
        // description twice creates two separate records.
        return UUID.randomUUID().toString();
    }

    @Override
    public void storeKeyAndDescription(String key, String templatePath, String description) {
        ReportWarningController reportWarningController = BiSystemContext.getInstance().unWrap(ReportWarningController.class);
        try {
            // The key becomes the warning id, and the template path, which for BI tasks is the
            // dashboard id, becomes the report id.
            reportWarningController.add(createReportWarning(key, templatePath, description));
        } catch (Exception e) {
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
        }
    }

    @Override
    public String loadDescriptionByKey(String key) {
        ReportWarningController reportWarningController = BiSystemContext.getInstance().unWrap(ReportWarningController.class);
        try {
            ReportWarning warning = reportWarningController.getById(key);
            if (warning == null) {
                // A missing record and a failed lookup both return an empty string, so a caller
                // cannot tell them apart.
                return "";
            } else {
                return warning.getDescription();
            }
        } catch (Exception e) {
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
            return "";
        }
    }

    @Override
    public void deleteKey(String key) {
        ReportWarningController reportWarningController = BiSystemContext.getInstance().unWrap(ReportWarningController.class);
        try {
            // The remove is attempted even when no record exists for the key; any exception is
            // only logged.
            reportWarningController.remove(key);
        } catch (Exception e) {
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
        }
    }

    private ReportWarning createReportWarning(String warningId, String reportId, String description) {
        return new ReportWarning.Builder().setWarningId(warningId).setReportId(reportId).setDescription(description).build();
    }
}
