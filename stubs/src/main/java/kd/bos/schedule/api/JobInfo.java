// Host stand-in.
package kd.bos.schedule.api;

import java.util.*;

public class JobInfo {
    final String appId;
    public final String taskClassName;
    public final Map<String, Object> params;

    public JobInfo(String appId, String taskClassName, Map<String, Object> params) {
        this.appId = appId;
        this.taskClassName = taskClassName;
        this.params = params;
    }

    public String getAppId() { return appId; }
}
