/*
 * Picks orgs out of those the current user is permitted.
 */
package kd.fi.fea.accsys;

import java.util.List;

import kd.bos.context.RequestContext;
import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kd.fi.fea.enums.PermissonType;

public class AccSysUtil {

    // The current org when it is permitted, else the first permitted org.
    public static Long getDefaultAcctOrg(List<Long> orgList) {
        if (orgList.isEmpty()) {
            return null;
        }
        Long currentOrg = RequestContext.get().getOrgId();
        return orgList.contains(currentOrg) ? currentOrg : orgList.get(0);
    }

    public static List<Long> getAcctOrgPkList(String entityId, boolean includeSub, PermissonType permType) {
        return PermissionServiceHelper.getAllPermOrgs(RequestContext.get().getCurrUserId(), "10", "fea", entityId,
                permType.getPermId(), includeSub).getHasPermOrgs();
    }
}
