/*
 * Runs the schedule activator end to end under JUnit, with a fresh temporary workspace for each
 * test. Before each test the workspace path goes into the "workspace" system property, and the
 * activator is prepared and started. After each test the activator is stopped, which the first
 * test shows empties every registry that start() filled. Tasks are built from Properties text
 * through task() and HostRunner.load. HostRunner.execute returns the calculation result paired
 * with the workspace paths it wrote, and the assertions read those files, or the mails under
 * mail/, back as UTF-8 text.
 */
package com.fr.schedule.extension.finebi;

import com.finebi.conf.internalimp.component.BusinessConfigureComponent;
import com.fr.general.DateUtils;
import com.fr.schedule.base.bean.ScheduleTask;
import com.fr.schedule.base.bean.TaskCondition;
import com.fr.schedule.base.bean.condition.TaskConditionPersistenceProvider;
import com.fr.schedule.base.bean.output.OutputClientNotification;
import com.fr.schedule.base.bean.output.OutputEmail;
import com.fr.schedule.base.result.TaskResult;
import com.fr.schedule.base.type.TaskType;
import com.fr.schedule.extension.finebi.condition.impl.EarlyWarningTaskConditionEvaluator;
import com.fr.schedule.extension.finebi.condition.impl.EarlyWarningTaskConditionPersistence;
import com.fr.schedule.extension.finebi.config.BIScheduleConfig;
import com.fr.schedule.extension.finebi.job.BIResult;
import com.fr.schedule.extension.finebi.job.BIType;
import com.fr.schedule.extension.finebi.output.OutputBox;
import com.fr.schedule.extension.finebi.output.OutputPDF;
import com.fr.schedule.feature.ScheduleComponent;
import com.fr.schedule.feature.job.result.CalculationResult;
import com.fr.stable.collections.combination.Pair;
import com.fr.web.struct.Registry;
import host.HostRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import static org.junit.Assert.*;

/**
 * Each job through ScheduleActivator.start() and what it registered, as the host runner joins them.
 */
public class ScheduleJobsTest {
    /**
     * Formatted once, when the class loads, as yyyy-MM-dd; it is both the date folder that
     * folder() checks and the expected value of ${date} in rendered subjects and bodies.
     */
    private static final String TODAY = DateUtils.DATEFORMAT2.format(new Date());

    /**
     * JUnit gives each test a new empty folder and deletes it afterwards, which is what lets the
     * skip test assert that nothing at all was written.
     */
    @Rule
    public TemporaryFolder workspace = new TemporaryFolder();
    /**
     * JUnit builds a new test instance for each test method, so each test starts and stops its own
     * activator.
     */
    private final ScheduleActivator activator = new ScheduleActivator();

    @Before
    public void start() {
        // Set before prepare() and start() so that every workspace path written during the run
        // resolves inside this test's folder, where read() looks.
        System.setProperty("workspace", workspace.getRoot().getPath());
        activator.prepare();
        activator.start();
    }

    @After
    public void stop() {
        // Also runs after the registration test, which has already stopped the activator itself.
        activator.stop();
    }

    /**
     * Base data: user u1 is admin, report sales is created by u1 and has widget w1 named Sales
     * with value 150, and task Daily of type 2 runs on sales with filter param north. The extra
     * lines come after the base text, which ends in a newline, and Properties.load keeps the last
     * value of a repeated key, so an extra line can override a base entry.
     */
    private static ScheduleTask task(String... lines) throws IOException {
        Properties input = new Properties();
        input.load(new StringReader("user.u1=admin\nreport.sales.createBy=u1\nreport.sales.widget.w1=Sales\n"
                + "report.sales.value.w1=150\ntask.name=Daily\ntask.type=2\ntask.report=sales\ntask.creator=admin\n"
                + "task.description=Daily report\ntask.param=north\n" + String.join("\n", lines)));
        return HostRunner.load(input);
    }

    private String read(String path) throws IOException {
        return new String(Files.readAllBytes(workspace.getRoot().toPath().resolve(path)), StandardCharsets.UTF_8);
    }

    /**
     * Cuts the first path after its last '/', so "schedule/Daily/<day>/<time>/admin/Sales.xlsx"
     * gives "schedule/Daily/<day>/<time>/admin/". The list must hold at least one path, or get(0)
     * throws.
     */
    private static String folder(List<String> files, String user) {
        String dir = files.get(0).substring(0, files.get(0).lastIndexOf('/') + 1);
        // The exact run time is not known here, so the time folder only has to be three two-digit
        // groups joined by '-'; the folder itself serves as the failure message.
        assertTrue(dir, dir.matches("schedule/Daily/" + TODAY + "/\\d\\d-\\d\\d-\\d\\d/" + user + "/"));
        return dir;
    }

    @Test
    public void startRegistersEachPartAndStopRemovesThem() {
        assertTrue(TaskType.TYPES.get(BIType.TYPE_VALUE) instanceof BIType);
        assertTrue(TaskResult.RESULTS.get(BIType.TYPE_VALUE) instanceof BIResult);
        // List equality is ordered, so the entry must be exactly the ScheduleComponent class
        // followed by the two keys in this order.
        assertTrue(Registry.ENTRIES.contains(Arrays.asList(ScheduleComponent.class, BusinessConfigureComponent.KEY, ScheduleBIComponent.KEY)));
        // 3 is the condition type that the warning tasks below put in task.condition.type.
        assertSame(EarlyWarningTaskConditionPersistence.INSTANCE, TaskCondition.PERSISTENCE.get(3));
        assertSame(EarlyWarningTaskConditionEvaluator.INSTANCE, TaskCondition.EVALUATORS.get(3));
        assertTrue(BIScheduleConfig.getInstance().isBiOutputClientNotificationImagePersist());
        activator.stop();
        // Stopping must leave every registry that start() filled empty again.
        assertTrue(TaskType.TYPES.isEmpty() && TaskResult.RESULTS.isEmpty() && Registry.ENTRIES.isEmpty());
        assertTrue(TaskCondition.PERSISTENCE.isEmpty() && TaskCondition.EVALUATORS.isEmpty());
    }

    @Test
    public void exportWritesEachSelectedFormatNamedFromTheBaseName() throws Exception {
        // Formats 1, 2 and 16 come back as xlsx, pdf and png, in the order listed, each named from
        // task.baseName.
        Pair<CalculationResult, List<String>> result = HostRunner.execute(task("task.formats=1,2,16", "task.baseName=Sales", "task.user=admin"));
        String dir = folder(result.getSecond(), "admin");
        assertEquals(CalculationResult.SUCCESS, result.getFirst());
        assertEquals(Arrays.asList(dir + "Sales.xlsx", dir + "Sales.pdf", dir + "Sales.png"), result.getSecond());
        // A report export leaves widget blank and lists every widget of the report as name=value,
        // here Sales=150; filter comes from task.param.
        assertEquals("format=PDF\nreport=sales\nwidget=\nfilter=north\nuser=admin\nSales=150\n", read(dir + "Sales.pdf"));
    }

    @Test
    public void firedWarningExportsTheWidgetAsTheCreatorBeforeTheFormats() throws Exception {
        // The rule w1>100 fires because w1 is 150; no task.user is given, and in that case the
        // folder check expects "public".
        Pair<CalculationResult, List<String>> result = HostRunner.execute(task("task.formats=2", "task.condition.type=3", "task.condition.description=w1>100"));
        String dir = folder(result.getSecond(), "public");
        // The widget export comes first, named from the widget name, and the formatted outputs
        // follow it.
        assertEquals(Arrays.asList(dir + "Sales.widget", dir + "Sales.pdf", dir + "Daily report.pdf"), result.getSecond());
        // The widget export lists only w1 and runs as admin, the name of u1, who is given in
        // report.sales.createBy.
        assertEquals("format=PNG\nreport=sales\nwidget=w1\nfilter=north\nuser=admin\nSales=150\n", read(dir + "Sales.widget"));
    }

    @Test
    public void evaluatorFollowsTheRule() throws Exception {
        // The same rule as above, evaluated directly: 150>100 holds and 150<100 does not.
        assertTrue(TaskCondition.EVALUATORS.get(3).evaluate("", task("task.condition.type=3", "task.condition.description=w1>100")));
        assertFalse(TaskCondition.EVALUATORS.get(3).evaluate("", task("task.condition.type=3", "task.condition.description=w1<100")));
    }

    @Test
    public void persistenceStoresLoadsAndDeletesUnderAFreshKey() {
        TaskConditionPersistenceProvider persistence = TaskCondition.PERSISTENCE.get(3);
        String key = persistence.generateDescriptionKey("w1>100");
        // Each call makes a new key, even for the same description.
        assertNotEquals(key, persistence.generateDescriptionKey("w1>100"));
        persistence.storeKeyAndDescription(key, "sales", "w1>100");
        assertEquals("w1>100", persistence.loadDescriptionByKey(key));
        persistence.deleteKey(key);
        // A deleted key loads as an empty string, not null.
        assertEquals("", persistence.loadDescriptionByKey(key));
    }

    @Test
    public void emailInlinesImagesByTheirFlagsAndAttachesTheRest() throws Exception {
        // Each file's content is its own name, so the expected data URLs below hold the base64 of
        // those bytes.
        for (String file : new String[]{"w.widget", "p.png", "r.pdf"}) {
            Files.write(workspace.getRoot().toPath().resolve(file), file.getBytes(StandardCharsets.UTF_8));
        }
        String[] files = {"w.widget", "p.png", "r.pdf"};
        OutputEmail email = new OutputEmail();
        email.subject = "widgets";
        email.bodyContent = "";
        // The chained assignment sets both flags to true; previewAttach keeps its default.
        email.previewWidget = email.useAttach = true;
        // The file names are workspace paths. The shown mail manager writes each mail to
        // mail/<subject>.txt, so each pass uses its own subject.
        TaskType.TYPES.get(BIType.TYPE_VALUE).getEmailPreviewType().sendEmail(email, "to", "cc", "bcc", files);
        // With previewWidget and useAttach set, exactly one image is inlined, r.pdf is the only
        // attachment, and no other file appears.
        assertEquals("To: to\nCc: cc\nBcc: bcc\nSubject: widgets\n\n<img style=\"width: 100%\" src=\"data:image/png;base64,dy53aWRnZXQ=\"/>\n"
                + "Attachment: r.pdf\n", read("mail/widgets.txt"));

        email.subject = "images";
        email.bodyContent = "";
        // The second pass turns both flags off and turns only previewAttach on: again one image is
        // inlined, and there is no Attachment line at all.
        email.previewWidget = email.useAttach = false;
        email.previewAttach = true;
        TaskType.TYPES.get(BIType.TYPE_VALUE).getEmailPreviewType().sendEmail(email, "to", "cc", "bcc", files);
        assertEquals("To: to\nCc: cc\nBcc: bcc\nSubject: images\n\n<img style=\"width: 100%\" src=\"data:image/png;base64,cC5wbmc=\"/>\n",
                read("mail/images.txt"));
    }

    @Test
    public void warningWithAnEmptyBodyGetsTheWarningTextAndDashboardLink() throws Exception {
        // ${date} in the subject renders to today. No email.body is given, so the body is built
        // from the warning instead.
        ScheduleTask task = task("task.condition.type=3", "task.condition.description=w1>100", "email.to=boss",
                "email.subject=Sales ${date}", "email.resultURL=http://localhost/decision");
        HostRunner.execute(task);
        OutputEmail email = (OutputEmail) task.getScheduleOutput().getOutputActionList().get(0);
        assertEquals("Sales " + TODAY, email.getSubject());
        // The warning text is "<widget name> is <value>, rule <rule>", here "Sales is 150, rule
        // w1>100"; the link is resultURL + "/v5/design/report/" + report id + "/view".
        assertEquals("Sales is 150, rule w1>100<br />A warning was triggered. Open the dashboard:<br /> "
                + "<a href=http://localhost/decision/v5/design/report/sales/view>http://localhost/decision/v5/design/report/sales/view</a>",
                email.getBodyContent());
    }

    @Test
    public void clientNotificationSubjectAndContentAreRendered() throws Exception {
        // Both the notification subject and its content render ${date}.
        ScheduleTask task = task("notify.subject=Sales ${date}", "notify.content=See ${date}");
        HostRunner.execute(task);
        OutputClientNotification notification = (OutputClientNotification) task.getScheduleOutput().getOutputActionList().get(0);
        assertEquals("Sales " + TODAY, notification.getSubject());
        assertEquals("See " + TODAY, notification.getContent());
    }

    @Test
    public void bodyWithoutAWarningIsRenderedNotReplaced() throws Exception {
        // With no warning condition, the given body is kept and only its ${date} is rendered.
        ScheduleTask task = task("email.to=boss", "email.body=Body of ${date}");
        HostRunner.execute(task);
        assertEquals("Body of " + TODAY, ((OutputEmail) task.getScheduleOutput().getOutputActionList().get(0)).getBodyContent());
    }

    @Test
    public void formulaSkipAndAnUnfiredRuleSkipWithNoFile() throws Exception {
        // A condition description of false with no condition type skips the run, and so does a
        // type 3 rule that does not fire (150<100 is false).
        Pair<CalculationResult, List<String>> skip = HostRunner.execute(task("task.formats=1", "task.condition.description=false"));
        Pair<CalculationResult, List<String>> unfired = HostRunner.execute(task("task.formats=1", "task.condition.type=3", "task.condition.description=w1<100"));
        assertEquals(CalculationResult.SKIP, skip.getFirst());
        assertEquals(CalculationResult.SKIP, unfired.getFirst());
        assertTrue(skip.getSecond().isEmpty() && unfired.getSecond().isEmpty());
        // Neither skipped run may write anything into the workspace, not even a folder.
        assertArrayEquals(new String[0], workspace.getRoot().list());
    }

    @Test
    public void aWarnedWidgetMissingFromTheReportFailsTheRun() throws Exception {
        // w9 has a value but no report.sales.widget.w9 entry, so the rule names a widget that the
        // report does not list, and the run throws instead of skipping.
        ScheduleTask task = task("report.sales.value.w9=5", "task.condition.type=3", "task.condition.description=w9>1");
        Exception e = assertThrows(Exception.class, () -> HostRunner.execute(task));
        assertEquals("Widget w9 not found in report sales", e.getMessage());
    }

    @Test
    public void unknownFormatsAreSkippedAndTheFirstRegisteredFormatWins() throws Exception {
        // Registers a second PDF output that claims format 1, the code already used for xlsx.
        OutputBox.registerOutputFormat(new OutputPDF() {
            @Override
            public int getFormat() {
                return 1;
            }
        });
        List<String> files = HostRunner.execute(task("task.formats=1,99")).getSecond();
        // Format 1 still gives .xlsx, so the earlier registration is kept, and format 99 matches
        // nothing and produces no file. Without task.baseName, the file is named from
        // task.description.
        assertEquals(Collections.singletonList(folder(files, "public") + "Daily report.xlsx"), files);
    }
}
