/*
 * Drives the download of export results from the export task list. After a successful "exportfile"
 * operation, the single selected task is loaded and must have status "C". Its entry files then
 * pass a time-limit check, and a background download task is dispatched with this plugin as the
 * owner. When the form opened for that task closes with action id "taskcloseback", the returned
 * task info is parsed. If that task has ended, the browser downloads the URL stored in the task's
 * data.
 */
package kd.fi.fea.export;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.exception.KDBizException;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.list.IListView;
import kd.bos.list.plugin.AbstractListPlugin;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.schedule.api.TaskInfo;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.fi.fea.opservice.export.task.TaskFileUtil;

/**
 * 导出任务列表插件
 */
public class ExportTaskListPlugin extends AbstractListPlugin {

    private static Log logger = LogFactory.getLog(ExportTaskListPlugin.class);

    @Override
    public void afterDoOperation(AfterDoOperationEventArgs args) {
        super.afterDoOperation(args);
        String operateKey = args.getOperateKey();

        // 导出文件
        if ("exportfile".equals(operateKey) && args.getOperationResult().isSuccess()) {
            IListView view = (IListView) this.getView();
            ListSelectedRowCollection selectedRows = view.getSelectedRows();
            // Together with the next check, this lets the flow continue only when exactly one row
            // is selected. Zero rows and several rows both get the same tip.
            if (selectedRows.size() <= 0) {
                this.getView().showTipNotification(ResManager.loadKDString("选中一行进行下载。", "ExportTaskListPlugin_0", "fi-fea-formplugin", new Object[0]));
                return;
            }
            if (selectedRows.size() > 1) {
                this.getView().showTipNotification(ResManager.loadKDString("选中一行进行下载。", "ExportTaskListPlugin_0", "fi-fea-formplugin", new Object[0]));
                return;
            }
            // The checks above guarantee exactly one key, so index 0 is that row's primary key.
            Object pkValue = selectedRows.getPrimaryKeyValues()[0];

            DynamicObject exportTask = BusinessDataServiceHelper.loadSingle(pkValue, "fea_export_task");
            if (exportTask == null) {
                // If the task row was deleted after the list loaded, a business exception aborts
                // the operation instead of showing a tip.
                throw new KDBizException(ResManager.loadKDString("导出任务不存在或已被删除。", "ExportTaskListPlugin_1", "fi-fea-formplugin", new Object[0]));
            }
            String taskStatus = exportTask.getString("taskstatus");
            // Any other status, including a null one, stops here with a tip. Only "C" reaches the
            // download.
            if (!"C".equals(taskStatus)) {
                this.getView().showTipNotification(ResManager.loadKDString("已完成的任务才能下载导出文件。", "ExportTaskListPlugin_2", "fi-fea-formplugin", new Object[0]));
                return;
            }

            // 检查下载文件是否超过时限
            DynamicObjectCollection taskEntry = exportTask.getDynamicObjectCollection("taskentry");
            // The task's entry rows go through the time-limit check before any download task is
            // created.
            TaskFileUtil.checkFileExistsByTime(taskEntry);

            // The null second argument and this plugin as the owner are passed on as they are. The
            // closing callback below handles the result.
            ExportTaskDownTask.createAndDispatchTask(pkValue, null, this, this.getView());
        }
    }

    @Override
    public void closedCallBack(ClosedCallBackEvent evt) {
        super.closedCallBack(evt);

        // Close events from other forms opened by this list are ignored.
        if ("taskcloseback".equals(evt.getActionId())) {
            Object returnData = evt.getReturnData();
            // A form closed without return data leaves nothing to download.
            if (returnData == null) {
                return;
            }
            this.taskcloseback(returnData);
        }
    }

    /**
     * 下载文件
     *
     * @param returnData
     */
    private void taskcloseback(Object returnData) {
        // The return data is expected to be a map whose "taskinfo" value is a TaskInfo in JSON
        // form.
        Map<String, Object> result = (Map<String, Object>) returnData;
        if (result.containsKey("taskinfo")) {
            String taskInfoStr = (String) result.get("taskinfo");
            if (StringUtils.isNotBlank(taskInfoStr)) {
                TaskInfo taskInfo = SerializationUtils.fromJsonString(taskInfoStr, TaskInfo.class);
                // A task that has not ended yet produces no download and no message.
                if (taskInfo.isTaskEnd()) {
                    String data = taskInfo.getData();
                    // The task's data is itself a JSON object, and only its "downUrl" entry is
                    // used.
                    Map downData = SerializationUtils.fromJsonString(data, Map.class);
                    String downUrl = (String) downData.get("downUrl");

                    this.getView().download(downUrl);
                    return;
                }

            }
        }
    }

}
