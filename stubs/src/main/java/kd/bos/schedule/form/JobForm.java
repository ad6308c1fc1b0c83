// Host stand-in: a dispatched job and its task bar entry.
package kd.bos.schedule.form;

import kd.bos.dataentity.serialization.*;
import kd.bos.form.*;
import kd.bos.host.*;
import kd.bos.schedule.api.*;
import kd.bos.schedule.executor.*;
import kd.bos.schedule.form.event.*;

public class JobForm {
    public final TaskInfo task = new TaskInfo(String.valueOf(Console.host.jobs.size()));
    public boolean cleared;
    final JobFormInfo info;
    final IFormView parent;
    String progressPageId;

    private JobForm(JobFormInfo info, IFormView parent) { this.info = info; this.parent = parent; }

    // Records a running task and shows its progress form on the launching page.
    public static void dispatch(JobFormInfo info, IFormView view) {
        // A dispatched job here runs only when the console's run command reaches it, and then in
        // the calling thread. The platform's scheduler runs it in the background.
        JobForm job = new JobForm(info, view);
        Console.host.jobs.add(job);
        FormShowParameter param = new FormShowParameter();
        param.setFormId("sch_taskprogress");
        param.setCaption(info.getCaption());
        param.getCustomParams().put("sch_taskid", job.task.getId());
        param.setCloseCallBack(info.getCloseCallBack());
        view.showForm(param);
        job.progressPageId = param.getPageId();
    }

    // Runs a running task to its end and closes its open progress form.
    public void run() throws Exception {
        if (task.isTaskEnd()) {
            return;
        }
        AbstractTask runner = (AbstractTask) Class.forName(info.getJobInfo().taskClassName).newInstance();
        task.end(SerializationUtils.toJsonString(runner.execute(info.getJobInfo().params)));
        IFormView progress = Console.host.page(progressPageId);
        if (progress != null) {
            progress.close();
        }
    }

    public void click() throws Exception {
        AbstractTaskClick handler = (AbstractTaskClick) Class.forName(info.clickClassName).newInstance();
        handler.job = this;
        ClickEventArgs e = new ClickEventArgs();
        handler.click(e);
        cleared = e.clearTask;
    }
}
