/*
 * Zips the files of an export task in the background and hands back the zip's url as "downUrl".
 */
package kd.fi.fea.export;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.fileservice.FileService;
import kd.bos.form.CloseCallBack;
import kd.bos.form.IFormView;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.schedule.api.JobInfo;
import kd.bos.schedule.executor.AbstractTask;
import kd.bos.schedule.form.JobForm;
import kd.bos.schedule.form.JobFormInfo;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/**
 * 导出文件下载任务
 */
public class ExportTaskDownTask extends AbstractTask {

    /**
     * The job carries only the task's primary key, which execute reads back. ExportTaskDownClick
     * handles clicks on the task bar entry. Closing the progress form calls this plug-in back with
     * the action id taskcloseback.
     */
    public static void createAndDispatchTask(Object pkValue, String caption, AbstractFormPlugin plugin, IFormView view) {
        JobInfo jobInfo = new JobInfo("fea", ExportTaskDownTask.class.getName(), Collections.singletonMap("pkValue", pkValue));
        JobForm.dispatch(new JobFormInfo(jobInfo, caption, ExportTaskDownClick.class.getName(), new CloseCallBack(plugin, "taskcloseback")), view);
    }

    @Override
    public Map<String, Object> execute(Map<String, Object> params) throws Exception {
        // The task is loaded again by key, so its rows are read as stored when the job runs, not
        // when it was dispatched.
        DynamicObject exportTask = BusinessDataServiceHelper.loadSingle(params.get("pkValue"), "fea_export_task");
        ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
        // The zip must be closed before toByteArray so its trailing directory is written.
        // try-with-resources closes it before the save below.
        try (ZipOutputStream zip = new ZipOutputStream(zipBytes)) {
            for (DynamicObject row : exportTask.getDynamicObjectCollection("taskentry")) {
                // Each row becomes one entry named by its filename. Two rows with the same name
                // make putNextEntry throw a ZipException for the duplicate entry.
                zip.putNextEntry(new ZipEntry(row.getString("filename")));
                zip.write(FileService.read(row.getString("fileurl")));
            }
        }
        // The single key downUrl carries the saved zip's url back as the task's result.
        return Collections.singletonMap("downUrl", FileService.save(".zip", zipBytes.toByteArray()));
    }
}
