/*
 * Opens or refuses the progress view when a user clicks a scheduled export task entry. The base
 * click handling runs first, and then the task is queried once. A finished task is marked to be
 * cleared and only a message is shown. A running task whose launching page has closed also gets
 * only a message. Otherwise a modal progress form is shown on the launching page, unless one is
 * already open, and its page id is recorded.
 */
package kd.fi.fea.export;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.ShowType;
import kd.bos.schedule.api.TaskInfo;
import kd.bos.schedule.form.AbstractTaskClick;
import kd.bos.schedule.form.event.ClickEventArgs;
import kd.bos.util.StringUtils;

/**
 * 导出功能，点击下载点击事件
 */
public class ExportTaskDownClick extends AbstractTaskClick {

    @Override
    public void click(ClickEventArgs e) {
        super.click(e);
        TaskInfo taskInfo = queryTask();
        IFormView parentView = this.getParentView();

        // The finished check comes before the parent check, so a finished task never reopens the
        // progress form, even when its launching page is still alive.
        if (taskInfo.isTaskEnd()) {
            e.setClearTask(true);
            this.getMainView().showMessage(ResManager.loadKDString("任务已经结束，可以在此处打开结果查看界面", "ExportTaskDownClick_1", "fi-fea-formplugin", new Object[0]));

        } else if (parentView == null) {
            this.getMainView().showMessage(ResManager.loadKDString("启动任务的页面已经关闭，不能再打开进度界面。", "ExportTaskDownClick_2", "fi-fea-formplugin", new Object[0]));
        } else {
            this.showProgressForm(parentView);
        }
    }


    private void showProgressForm(IFormView view) {
        // Stops a second click from stacking another progress form over the one already open.
        if (this.isExistProgressForm()) {
            return;
        }
        FormShowParameter showParameter = new FormShowParameter();
        showParameter.setFormId("sch_taskprogress");
        showParameter.getOpenStyle().setShowType(ShowType.Modal);
        if (StringUtils.isNotBlank(this.getJobFormInfo().getCaption())) {
            showParameter.setCaption(this.getJobFormInfo().getCaption());
        }
        // The progress form reads the service app id, the serialized job form info and the task id
        // from these custom parameters.
        showParameter.getCustomParams().put("ServiceAppId", this.getJobFormInfo().getJobInfo().getAppId());
        showParameter.getCustomParams().put("sch_clientjobinfo", SerializationUtils.toJsonString(this.getJobFormInfo()));
        showParameter.getCustomParams().put("sch_taskid", this.getTaskId());
        // Closing the progress form calls back into the job's own close callback, not into this
        // click handler.
        showParameter.setCloseCallBack(this.getJobFormInfo().getCloseCallBack());
        view.showForm(showParameter);
        // The form was shown on the parent view rather than the main view, so the parent view's
        // pending actions are sent through the main view.
        this.getMainView().sendFormAction(view);
        this.setProgressPageId(showParameter.getPageId());
    }
}
