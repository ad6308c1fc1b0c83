/*
 * Drives the home and export pages through the console harness, one action a line, and checks the
 * lines the pages print. run swaps System.out for a buffer while the actions play, then restores
 * it. export first stores task 1 and selects it on the export list. The tests cover the home
 * page's default org and picker filter, handling of an org change, the zipped download, the checks
 * made before downloading, and task-bar clicks on the progress entry.
 */
package kd.fi.fea;

import static org.junit.Assert.*;

import java.io.*;
import java.util.zip.ZipFile;

import org.junit.Test;

import kd.bos.host.Console;

// Works each job through the console as a user would and checks what the pages show.
public class JobsTest {
    /**
     * A new Console replaces Console.host, so each call starts with no users, grants, pages, jobs
     * or stored tasks.
     */
    private String run(String actions) throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Console console = new Console();
        for (String action : actions.split("\n")) {
            console.exec(action);
        }
        System.setOut(stdout);
        return out.toString("UTF-8");
    }

    // Task 1, of that status and with those files, selected on the export list.
    private String export(String task, String actions) throws Exception {
        // export("C pom.xml", ...) sends "task 1 C pom.xml". Task 1 gets status C and one row for
        // pom.xml, whose createtime is the file's last-modified time.
        return run("task 1 " + task + "\nopen fea_export_task\nselect 1\n" + actions);
    }

    @Test
    public void homeDefaultsToPermittedOrg() throws Exception {
        // "user 1 200 100 200" means user 1, current org 200, granted orgs 100 and 200. Org 200 is
        // granted, so it stays. With current org 300 the page falls back to the first grant, 100.
        // With no grants the org is null.
        assertTrue(run("user 1 200 100 200\nopen fea_index").endsWith("orgid: 200\n"));
        assertTrue(run("user 1 300 100 200\nopen fea_index").endsWith("orgid: 100\n"));
        assertEquals("orgid: null\n", run("user 1 300\nopen fea_index"));
    }

    @Test
    public void pickerHoldsPermittedOrgs() throws Exception {
        assertTrue(run("user 1 200 100 200\nopen fea_index\nf7 orgid").endsWith("\nfilter: id in [100, 200]\n"));
    }

    @Test
    public void changeRefreshesAndClearingRestores() throws Exception {
        // The trailing 200 ends the org line printed on open. Changing to 100 refreshes the grid
        // once. Clearing the field then sets it back to 100 with no second refresh.
        assertTrue(run("user 1 200 100 200\nopen fea_index\nset orgid 100\nset orgid")
                .endsWith("200\ninvoke: gridcontainerap trigger\norgid: 100\norgid: 100\n"));
    }

    @Test
    public void exportDownloadsZipOfTaskFiles() throws Exception {
        String out = export("C pom.xml README.md", "do exportfile\nrun");
        assertTrue(out.startsWith("show: sch_taskprogress\ndownload: "));
        // The zip's path is whatever follows "download: " in the output. The zip must hold one
        // entry per task file, each at that file's size.
        try (ZipFile zip = new ZipFile(out.split("download: ")[1].trim())) {
            assertEquals(2, zip.size());
            assertEquals(new File("pom.xml").length(), zip.getEntry("pom.xml").getSize());
            assertEquals(new File("README.md").length(), zip.getEntry("README.md").getSize());
        }
    }

    @Test
    public void exportChecksSelectionTaskAndFiles() throws Exception {
        String tip = "tip: 选中一行进行下载。\n";
        // With no row or with two rows selected, the same tip shows. Selecting 2, which was never
        // stored, gives the missing-task error. A task of status B gets the not-finished tip.
        assertEquals(tip, export("C pom.xml", "select\ndo exportfile"));
        assertEquals(tip, export("C pom.xml", "select 1 2\ndo exportfile"));
        assertEquals("error: 导出任务不存在或已被删除。\n", export("C pom.xml", "select 2\ndo exportfile"));
        assertEquals("tip: 已完成的任务才能下载导出文件。\n", export("B pom.xml", "do exportfile"));
        File old = File.createTempFile("old", null);
        // The file is backdated 8 days against the 7-day keep. The operation fails before any
        // progress form shows, and run finds no job.
        old.setLastModified(System.currentTimeMillis() - 8 * 86400000L);
        assertEquals("error: 导出文件已超过保存期限，请重新导出。\n", export("C pom.xml " + old, "do exportfile\nrun"));
    }

    @Test
    public void taskBarClickReopensProgressOrSaysWhyNot() throws Exception {
        String show = "show: sch_taskprogress\n";
        // The first click, while progress is open, shows nothing. The click after closing it
        // reopens progress. The last click, with progress open again, shows nothing.
        assertEquals(show + show, export("C pom.xml", "do exportfile\nclick\nclose sch_taskprogress\nclick\nclick"));
        // Once the export list that launched the task is closed, a click cannot reopen progress
        // and explains why instead.
        assertEquals(show + "message: 启动任务的页面已经关闭，不能再打开进度界面。\n",
                export("C pom.xml", "do exportfile\nclose sch_taskprogress\nclose fea_export_task\nclick"));
        // The progress form closed before the task ended: no download.
        assertEquals(show + "message: 任务已经结束，可以在此处打开结果查看界面\n",
                export("C pom.xml", "do exportfile\nclose sch_taskprogress\nrun\nclick\nclick"));
    }
}
