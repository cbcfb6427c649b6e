// Stand-in for the host platform: loads the plug-in named in one properties file, runs its task once and delivers the outputs.
package host;

import com.fr.module.Activator;
import com.fr.module.extension.Prepare;
import com.fr.schedule.base.bean.Format;
import com.fr.schedule.base.bean.ScheduleTask;
import com.fr.schedule.base.bean.TaskCondition;
import com.fr.schedule.base.bean.condition.TaskConditionEvaluatorProvider;
import com.fr.schedule.base.bean.condition.TaskConditionPersistenceProvider;
import com.fr.schedule.base.bean.output.BaseOutputAction;
import com.fr.schedule.base.bean.output.OutputClientNotification;
import com.fr.schedule.base.bean.output.OutputEmail;
import com.fr.schedule.base.result.TaskResult;
import com.fr.schedule.base.type.TaskType;
import com.fr.schedule.feature.job.result.CalculationResult;
import com.fr.stable.collections.combination.Pair;
import com.fr.web.struct.Registry;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Properties;

public class HostRunner {
    /**
     * The host data and the task of the current run.
     */
    public static final Properties DATA = new Properties();

    public static void main(String[] args) throws Exception {
        Properties input = new Properties();
        try (Reader in = new InputStreamReader(new FileInputStream(args[0]), StandardCharsets.UTF_8)) {
            input.load(in);
        }
        ScheduleTask task = load(input);
        Activator activator = (Activator) Class.forName(DATA.getProperty("activator")).newInstance();
        ((Prepare) activator).prepare();
        activator.start();

        // The host saves the task's condition and loads it back by its key.
        TaskCondition condition = task.getTaskCondition();
        TaskConditionPersistenceProvider persistence = TaskCondition.PERSISTENCE.get(condition.type);
        String key = null;
        if (persistence != null) {
            key = persistence.generateDescriptionKey(condition.description);
            persistence.storeKeyAndDescription(key, task.templatePath, condition.description);
            condition.description = persistence.loadDescriptionByKey(key);
            System.out.println("Condition stored under " + key + " and read back: " + condition.description);
        }
        TaskConditionEvaluatorProvider evaluator = TaskCondition.EVALUATORS.get(condition.type);
        if (evaluator != null && !evaluator.evaluate(condition.description, task)) {
            System.out.println("Result: SKIP (the condition's evaluator said no)");
        } else {
            Pair<CalculationResult, List<String>> result = execute(task);
            System.out.println("Result: " + result.getFirst());
            System.out.println("Files under " + new File(System.getProperty("workspace", ".")).getCanonicalPath() + ":");
            result.getSecond().forEach(file -> System.out.println("  " + file));
            if (result.getFirst() == CalculationResult.SUCCESS) {
                deliver(task, result.getSecond());
            }
        }
        if (key != null) {
            persistence.deleteKey(key);
            System.out.println("Condition deleted; its key now loads \"" + persistence.loadDescriptionByKey(key) + "\"");
        }
        activator.stop();
        System.out.println("Registered after stop: task types " + TaskType.TYPES.keySet() + ", results " + TaskResult.RESULTS.keySet()
                + ", bundles " + Registry.ENTRIES.size() + ", condition persistence " + TaskCondition.PERSISTENCE.keySet()
                + ", condition evaluators " + TaskCondition.EVALUATORS.keySet());
    }

    /**
     * Makes the input the host data and builds its task.
     */
    public static ScheduleTask load(Properties input) {
        DATA.clear();
        DATA.putAll(input);
        ScheduleTask task = new ScheduleTask();
        task.taskName = get("task.name");
        task.taskDescription = get("task.description");
        task.templatePath = get("task.report");
        task.creator = get("task.creator");
        task.taskCondition.type = Integer.parseInt(DATA.getProperty("task.condition.type", "0"));
        task.taskCondition.description = get("task.condition.description");
        if (DATA.containsKey("task.param")) {
            task.taskParameter.param.add(Collections.<String, Object>singletonMap("value", get("task.param")));
        }
        task.scheduleOutput.baseName = get("task.baseName");
        for (String format : get("task.formats").split(",")) {
            if (!format.trim().isEmpty()) {
                task.scheduleOutput.formats.add(new Format(Integer.parseInt(format.trim())));
            }
        }
        if (DATA.containsKey("email.to")) {
            OutputEmail email = new OutputEmail();
            email.to = get("email.to");
            email.cc = get("email.cc");
            email.bcc = get("email.bcc");
            email.subject = get("email.subject");
            email.bodyContent = get("email.body");
            email.resultURL = get("email.resultURL");
            email.previewWidget = Boolean.parseBoolean(get("email.previewWidget"));
            email.previewAttach = Boolean.parseBoolean(get("email.previewAttach"));
            email.useAttach = Boolean.parseBoolean(get("email.useAttach"));
            task.scheduleOutput.outputActionList.add(email);
        }
        if (DATA.containsKey("notify.subject")) {
            OutputClientNotification notification = new OutputClientNotification();
            notification.subject = get("notify.subject");
            notification.content = get("notify.content");
            task.scheduleOutput.outputActionList.add(notification);
        }
        return task;
    }

    /**
     * Runs the task through the job class of its registered task type, as the user of task.user.
     */
    public static Pair<CalculationResult, List<String>> execute(ScheduleTask task) throws Exception {
        // Runs the job once, right away, with the current time as its fire time; the platform's
        // scheduler instead fires the job from its triggers.
        return taskType().getJobClass().newInstance().execute(task, new Date(), DATA.getProperty("task.user"));
    }

    /**
     * Hands the files to the task type's email preview type for each email, and prints each client notification.
     */
    public static void deliver(ScheduleTask task, List<String> files) throws Exception {
        for (BaseOutputAction action : task.getScheduleOutput().getOutputActionList()) {
            if (action instanceof OutputEmail) {
                OutputEmail email = (OutputEmail) action;
                taskType().getEmailPreviewType().sendEmail(email, email.to, email.cc, email.bcc, files.toArray(new String[0]));
            } else if (action instanceof OutputClientNotification) {
                OutputClientNotification notification = (OutputClientNotification) action;
                System.out.println("Client notification: " + notification.getSubject() + " | " + notification.getContent());
            }
        }
    }

    private static TaskType taskType() {
        return TaskType.TYPES.get(Integer.parseInt(get("task.type")));
    }

    private static String get(String key) {
        return DATA.getProperty(key, "");
    }
}
