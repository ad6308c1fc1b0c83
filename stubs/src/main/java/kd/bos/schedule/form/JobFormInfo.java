// Host stand-in.
package kd.bos.schedule.form;

import kd.bos.form.*;
import kd.bos.schedule.api.*;

public class JobFormInfo {
    final JobInfo jobInfo;
    final String caption;
    final String clickClassName;
    final CloseCallBack closeCallBack;

    public JobFormInfo(JobInfo jobInfo, String caption, String clickClassName, CloseCallBack closeCallBack) {
        this.jobInfo = jobInfo;
        this.caption = caption;
        this.clickClassName = clickClassName;
        this.closeCallBack = closeCallBack;
    }

    public JobInfo getJobInfo() { return jobInfo; }
    public String getCaption() { return caption; }
    public CloseCallBack getCloseCallBack() { return closeCallBack; }
}
