/*
 * Runs one BI dashboard schedule task for one user. initTemplate reads the task's parameters and
 * dashboard id and builds the save directories. calculation then takes one of two paths: it checks
 * the early-warning rule and exports the warning widget, or it applies the recipient-formula skip.
 * On both paths it then passes the task details to the output actions and exports the whole
 * dashboard in each requested format. Every produced path is collected in outputFiles, which is
 * returned with the result.
 */
package com.fr.schedule.extension.finebi.job;

import com.finebi.dashboard.api.response.report.dashboard.ReportWidgetInfoBean;
import com.finebi.dashboard.api.structure.BIScheduleExportContext;
import com.finebi.provider.api.decision.FineDecisionAdaptProviderFactory;
import com.finebi.provider.api.decision.FineScheduleAdaptBIProvider;
import com.finebi.provider.impl.decision.warning.bean.WarningResultBean;
import com.finebi.utils.CollectionUtils;
import com.fr.base.TemplateUtils;
import com.fr.decision.webservice.v10.user.UserService;
import com.fr.general.DateUtils;
import com.fr.io.utils.ResourceIOUtils;
import com.fr.log.FineLoggerFactory;
import com.fr.module.extension.ModuleRelevant;
import com.fr.schedule.base.bean.Format;
import com.fr.schedule.base.bean.ScheduleTask;
import com.fr.schedule.base.bean.output.BaseOutputAction;
import com.fr.schedule.base.constant.ScheduleConstants;
import com.fr.schedule.base.provider.OutputFormatProvider;
import com.fr.schedule.base.provider.OutputFormulaProvider;
import com.fr.schedule.extension.finebi.ScheduleActivator;
import com.fr.schedule.extension.finebi.condition.impl.EarlyWarningTaskConditionEvaluator;
import com.fr.schedule.extension.finebi.constant.ScheduleBIConstant;
import com.fr.schedule.extension.finebi.output.OutputBox;
import com.fr.schedule.extension.finebi.output.OutputServiceHelper;
import com.fr.schedule.extension.finebi.output.formula.BIFormulaBox;
import com.fr.schedule.feature.job.calculation.BaseCalculationJob;
import com.fr.schedule.feature.job.result.CalculationResult;
import com.fr.schedule.feature.util.ScheduleUtils;
import com.fr.script.Calculator;
import com.fr.stable.StableUtils;
import com.fr.stable.StringUtils;
import com.fr.stable.collections.combination.Pair;
import com.fr.third.v2.org.quartz.JobDataMap;
import com.fr.workspace.resource.WorkResourceOutputStream;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * BI任务执行
 */
@ModuleRelevant(activator = ScheduleActivator.class)
public class BICalculationJob extends BaseCalculationJob {
    /**
     * Key under which the first parameter record holds the BI filter string.
     */
    private static final String PARAM_KEY = "value";

    private List<Map<String, Object>> param = null;
    private String reportId = null;
    /**
     * Filled first by generateWidgetContent and then by exportAttach, so on a warning run the
     * widget files come ahead of the dashboard files.
     */
    private final List<String> outputFiles = new ArrayList<>();
    /**
     * Set only by executeAlert; it stays null on non-warning runs and is passed to the output
     * actions that way.
     */
    private String warningText;
    private boolean isWarning = false;

    @Override
    public boolean initTemplate(JobDataMap dataMap) {
        ScheduleTask scheduleTask = getScheduleTask();
        // May be null or empty; getBIParam treats both as an empty filter.
        param = scheduleTask.getTaskParameter().getParam();
        // templatePath 是dashboard的id
        reportId = scheduleTask.getTemplatePath();
        // Files are written under the current user's name; a second path keeps a literal
        // placeholder in place of the name. An empty user name falls back to the public result
        // directory.
        userSavedDirectory = getSavePath(scheduleTask, scheduledFireTime, getCurrentUserName());
        userSavedDirectoryWithoutUsername = getSavePath(scheduleTask, scheduledFireTime, "$username_in_path");
        return true;
    }

    @Override
    public Pair<CalculationResult, List<String>> calculation() throws Exception {
        // 预警的时候，收件公式是没用的
        if (getScheduleTask().getTaskCondition().getType() == EarlyWarningTaskConditionEvaluator.TYPE) {
            isWarning = true;
            if (!executeAlert()) {
                return new Pair<>(CalculationResult.SKIP, new ArrayList<String>());
            }
            // 生成预警页与预警页widget图片
            generateWidgetContent();
        } else {
            // 普通收件公式
            // 公式跳过直接就不执行下个调度事件了
            if (executeFormulaSkip()) {
                return new Pair<>(CalculationResult.SKIP, new ArrayList<String>());
            }
        }

        // Runs on both paths, but only for runs that were not skipped, so the output actions
        // always get a decided warning flag.
        dealWithOutputByFormulaParam();

        // exportAttach appends to the same outputFiles list, so a warning run returns both the
        // widget files and the full dashboard exports.
        return new Pair<>(CalculationResult.SUCCESS, exportAttach());
    }

    /**
     * Exports the one widget named by the warning rule: a PNG always, plus a PDF and an Excel file
     * when format numbers 2 and 1 are among the task's formats. A failed export is logged and its
     * file left out, but a widget id missing from the report throws.
     */
    private void generateWidgetContent() throws Exception {
        String widgetId = FineDecisionAdaptProviderFactory
                .getScheduleAdaptBiProvider().getWidgetId(getScheduleTask().getTaskCondition().getDescription());
        // The task's format numbers are collected once and used to choose the extra widget
        // exports.
        List<Integer> formatsList = getScheduleTask().getScheduleOutput().getFormats().stream().map(Format::getFormatNum).collect(Collectors.toList());

        BIScheduleExportContext.Builder builder = new BIScheduleExportContext.Builder();
        builder.setExportType(BIScheduleExportContext.WIDGET_EXPORT);
        builder.setReportId(reportId);
        builder.setWidgetId(widgetId);
        builder.setScheduleFilter(getBIParam());
        // The report creator's id is used twice: to resolve a user name when the job has no
        // current user, and to list the report's widgets.
        String reportCreatorId = FineDecisionAdaptProviderFactory.getDecisionAdaptBIProvider().getReportIndexById(reportId).getCreateBy();
        if (StringUtils.isNotEmpty(getCurrentUserName())) {
            builder.setUserName(getCurrentUserName());
        } else {
            builder.setUserName(UserService.getInstance().getUserByUserId(reportCreatorId).getUserName());
        }
        BIScheduleExportContext exportContext = builder.build();


        List<ReportWidgetInfoBean> widgetInfo = FineDecisionAdaptProviderFactory.getDecisionAdaptBIProvider().getWidgetInfoByReportId(reportId, reportCreatorId);
        String widgetName = "";
        // The name of the widget whose id matches becomes the base file name for every widget
        // export.
        Optional<ReportWidgetInfoBean> bean = widgetInfo.stream().filter(i -> StringUtils.equals(widgetId, i.getId())).findAny();

        if (bean.isPresent()) {
            widgetName = bean.get().getName();
        } else {
            throw new Exception("Widget " + widgetId + " not found" + " in report " + reportId);
        }

        //widget的png
        String widgetPNGPath = ScheduleUtils.generateUnExistFile(userSavedDirectory, ScheduleBIConstant.WIDGET_PNG_SUFFIX, widgetName);
        try (OutputStream os = new WorkResourceOutputStream(widgetPNGPath)) {
            OutputServiceHelper.getInstance().getService().buildPNG(os, exportContext);

            os.flush();
            os.close();
            // The path is recorded only after buildPNG returns without throwing.
            outputFiles.add(widgetPNGPath);
        } catch (Exception e) {
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
        }
        // widget的PDF
        if (formatsList.contains(ScheduleBIConstant.PDF_FORMAT)) {
            String widgetPDFPath = ScheduleUtils.generateUnExistFile(userSavedDirectory, ".pdf", widgetName);
            try (OutputStream os = new WorkResourceOutputStream(widgetPDFPath)) {
                OutputServiceHelper.getInstance().getService().buildPdf(os, exportContext);

                os.flush();
                os.close();
                outputFiles.add(widgetPDFPath);
            } catch (Exception e) {
                FineLoggerFactory.getLogger().error(e.getMessage(), e);
            }
        }
        // widget的EXCEL
        if (formatsList.contains(ScheduleBIConstant.EXCEL_FORMAT)) {
            String widgetExcelPath = ScheduleUtils.generateUnExistFile(userSavedDirectory, ".xlsx", widgetName);
            try (OutputStream os = new WorkResourceOutputStream(widgetExcelPath)) {
                OutputServiceHelper.getInstance().getService().buildExcel(os, exportContext);

                os.flush();
                os.close();
                outputFiles.add(widgetExcelPath);
            } catch (Exception e) {
                FineLoggerFactory.getLogger().error(e.getMessage(), e);
            }
        }
    }

    /**
     * 通过预警返回预警的情况
     */
    private boolean executeAlert() {
        FineScheduleAdaptBIProvider provider = FineDecisionAdaptProviderFactory.getScheduleAdaptBiProvider();
        // Falls back to the task creator when there is no current user. If resolving the user id
        // fails, the empty id is passed on.
        String username = CollectionUtils.firstNotNull(getCurrentUserName(), getScheduleTask().getCreator());
        String userId = "";
        try {
            userId = UserService.getInstance().getCurrentUserId(username);
        } catch (Exception e) {
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
        }
        WarningResultBean warningResultBean = provider.needWarning(getScheduleTask().getTemplatePath(), userId, getScheduleTask().getTaskCondition().getDescription());
        // The warning text is kept for dealWithOutputByFormulaParam; only the boolean decides
        // whether the run continues.
        this.warningText = warningResultBean.getWarningText();
        return warningResultBean.isNeedWarning();
    }

    private String getBIParam() {
        if (param != null && !param.isEmpty()) {
            // Only the first record's value is used, and it is cast to String.
            return (String) param.get(0).get(PARAM_KEY);
        } else {
            return "";
        }
    }

    private List<String> exportAttach() throws Exception {
        ScheduleTask scheduleTask = getScheduleTask();
        String currentUserName = getCurrentUserName();
        // 输出的文件名
        String fileName = getOutputFileName(scheduleTask);
        List<Format> formats = scheduleTask.getScheduleOutput().getFormats();

        Map<String, Object> map = new HashMap<String, Object>();

        // Uses the same creator fallback as executeAlert. This map, the report id and the filter
        // are all that each format provider receives.
        map.put("username", CollectionUtils.firstNotNull(currentUserName, scheduleTask.getCreator()));
        String paramStr = getBIParam();

        if (formats != null && !formats.isEmpty()) {
            for (Format format : formats) {
                OutputFormatProvider<String> output = OutputBox.formFormat(format.getFormatNum());
                // Format numbers that have no provider in OutputBox are skipped without error.
                if (output == null) {
                    continue;
                }
                String filePath = ScheduleUtils.generateUnExistFile(
                        userSavedDirectory,
                        output.getFileSuffix(),
                        fileName);
                // 根据format生成文件
                try (OutputStream os = new WorkResourceOutputStream(filePath)) {
                    // The stream is closed by try-with-resources before the existence check below
                    // runs.
                    output.flushWithPram(os, reportId, paramStr, map);
                }
                // Unlike the widget exports, a missing file here throws and stops the remaining
                // formats.
                if (!ResourceIOUtils.exist(filePath)) {
                    throw new Exception("Result file creation failed: " + filePath);
                }
                outputFiles.add(filePath);
            }
        }
        return outputFiles;
    }

    private String getOutputFileName(ScheduleTask task) throws Exception {
        String script = StringUtils.isNotEmpty(task.getScheduleOutput().getBaseName()) ?
                task.getScheduleOutput().getBaseName() :
                task.getTaskDescription();
        // The chosen text is rendered as a template with a fresh Calculator, then made into a
        // Windows-safe file name.
        return ScheduleUtils.fileNameForWindows(TemplateUtils.render(
                script, Calculator.createCalculator()));
    }

    private String getSavePath(ScheduleTask task, Date scheduledFireTime, String text) {
        // For a task named Sales and the user name text, this gives schedule/Sales/<fire
        // date>/<fire time>/text, with the date and time formatted from scheduledFireTime.
        return StableUtils.pathJoin(new String[]{
                "schedule",
                task.getTaskName(),
                DateUtils.DATEFORMAT2.format(scheduledFireTime),
                DateUtils.TIMEFORMAT2.format(scheduledFireTime),
                StringUtils.isEmpty(text) ? ScheduleConstants.PUBLIC_RESULT_DIRECTORY : text
        });
    }

    /**
     * 把任务信息作为公式参数交给各输出动作处理
     */
    private void dealWithOutputByFormulaParam() throws Exception {
        ScheduleTask scheduleTask = getScheduleTask();
        List<BaseOutputAction> outputActions = scheduleTask.getScheduleOutput().getOutputActionList();
        if (outputActions == null) {
            // With no output actions, there is no one to hand the parameters to, so nothing is
            // built.
            return;
        }
        List<Map<String, Object>> mapList = new LinkedList<Map<String, Object>>();

        Map<String, Object> urlParam = new HashMap<String, Object>();
        urlParam.put("taskName", scheduleTask.getTaskName());
        // fireTime is the time this method runs, not the scheduledFireTime used for the save path.
        urlParam.put("fireTime", DateUtils.getDate2LStr(new Date()));
        // Unlike exportAttach, no creator fallback is applied here, so username may be empty.
        urlParam.put("username", getCurrentUserName());
        urlParam.put("taskType", BIType.TYPE_VALUE);
        urlParam.put(ScheduleBIConstant.IS_WARNING, isWarning);
        urlParam.put(ScheduleBIConstant.WARNING_TEXT, warningText);
        urlParam.put(ScheduleBIConstant.REPORT_ID, getScheduleTask().getTemplatePath());

        // Every output action receives the same single-entry list.
        mapList.add(urlParam);

        for (BaseOutputAction outputAction : outputActions) {
            // Actions whose names have no formula provider in BIFormulaBox are skipped; the rest
            // get the shared list, with null as their second argument.
            OutputFormulaProvider formulaProvider = BIFormulaBox.KEY.formActionClassName(outputAction.getActionName());
            if (formulaProvider == null) {
                continue;
            }
            formulaProvider.dealWithFormulaParam(outputAction, null, mapList);
        }
    }

}
