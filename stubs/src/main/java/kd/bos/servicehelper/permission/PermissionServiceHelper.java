// Host stand-in: answers with the orgs the console grants.
package kd.bos.servicehelper.permission;

import kd.bos.host.*;
import kd.bos.permission.api.*;

public class PermissionServiceHelper {
    public static HasPermOrgResult getAllPermOrgs(long userId, String orgViewType, String appNumber, String entityNum, String permItemId,
            boolean includeSub) {
        // This stub ignores every filter argument and returns the console's grants for the user.
        // The platform narrows the orgs by org view, app, entity, permission item and sub-org
        // setting.
        return getAllPermOrgs(userId, appNumber, entityNum, permItemId);
    }

    public static HasPermOrgResult getAllPermOrgs(long userId, String appId, String entityNum, String permItemId) {
        return new HasPermOrgResult(Console.host.grants.get(userId));
    }
}
