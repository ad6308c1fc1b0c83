// Host stand-in: the current user and org, set by the console.
package kd.bos.context;

import kd.bos.host.*;

public class RequestContext {
    final long userId;
    final long orgId;

    public RequestContext(long userId, long orgId) { this.userId = userId; this.orgId = orgId; }

    public static RequestContext get() { return Console.host.context; }
    public long getCurrUserId() { return userId; }
    public String getUserId() { return String.valueOf(userId); }
    public long getOrgId() { return orgId; }
}
