// Host stand-in.
package kd.bos.schedule.executor;

import java.util.*;

public abstract class AbstractTask {
    public abstract Map<String, Object> execute(Map<String, Object> params) throws Exception;
}
