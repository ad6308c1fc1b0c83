// Host stand-in: reads the console's store.
package kd.bos.servicehelper;

import java.util.*;

import kd.bos.dataentity.entity.*;
import kd.bos.host.*;

public class BusinessDataServiceHelper {
    public static DynamicObject loadSingle(Object pk, String entityName) { return Console.host.store.get(Arrays.asList(entityName, pk)); }
}
