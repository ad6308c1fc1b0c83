// Host stand-in.
package kd.bos.permission.api;

import java.util.*;

public class HasPermOrgResult {
    final List<Long> hasPermOrgs;

    public HasPermOrgResult(List<Long> hasPermOrgs) { this.hasPermOrgs = hasPermOrgs; }
    public List<Long> getHasPermOrgs() { return hasPermOrgs; }
    /**
     * Always false here. The platform reports whether the user is permitted every org.
     */
    public boolean hasAllOrgPerm() { return false; }
}
