// Host stand-in: a data row.
package kd.bos.dataentity.entity;

import java.util.*;

public class DynamicObject extends HashMap<String, Object> {
    public String getString(String name) { return (String) get(name); }
    public Date getDate(String name) { return (Date) get(name); }
    public DynamicObjectCollection getDynamicObjectCollection(String name) { return (DynamicObjectCollection) get(name); }
}
