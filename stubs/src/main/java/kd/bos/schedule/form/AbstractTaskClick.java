// Host stand-in.
package kd.bos.schedule.form;

import kd.bos.form.*;
import kd.bos.host.*;
import kd.bos.schedule.api.*;
import kd.bos.schedule.form.event.*;

public class AbstractTaskClick {
    JobForm job;

    public void click(ClickEventArgs e) { }
    public TaskInfo queryTask() { return job.task; }
    public String getTaskId() { return job.task.getId(); }
    public JobFormInfo getJobFormInfo() { return job.info; }
    public IFormView getParentView() { return Console.host.pages.contains(job.parent) ? job.parent : null; }
    /**
     * This returns a new, unopened page on each call. The platform returns the open main page.
     */
    public IFormView getMainView() { return new IFormView("main"); }
    public boolean isExistProgressForm() { return Console.host.page(job.progressPageId) != null; }
    public void setProgressPageId(String pageId) { job.progressPageId = pageId; }
}
