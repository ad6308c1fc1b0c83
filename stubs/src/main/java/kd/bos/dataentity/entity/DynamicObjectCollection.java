// Host stand-in.
package kd.bos.dataentity.entity;

import java.util.*;

public class DynamicObjectCollection extends ArrayList<DynamicObject> {
}
