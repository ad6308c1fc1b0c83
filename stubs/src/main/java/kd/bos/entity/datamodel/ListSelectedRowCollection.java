// Host stand-in.
package kd.bos.entity.datamodel;

import java.util.*;

public class ListSelectedRowCollection extends ArrayList<Object> {
    /**
     * Here the rows are the primary keys themselves, so the list comes back as is. On the platform
     * the collection holds selected-row objects and this method collects each row's key.
     */
    public Object[] getPrimaryKeyValues() { return toArray(); }
}
