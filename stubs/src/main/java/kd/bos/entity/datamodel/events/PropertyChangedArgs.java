// Host stand-in.
package kd.bos.entity.datamodel.events;

public class PropertyChangedArgs {
    final String name;
    final Object oldValue;
    final Object newValue;

    public PropertyChangedArgs(String name, Object oldValue, Object newValue) {
        this.name = name;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    public class Property {
        public String getName() { return name; }
    }

    public class ChangeData {
        public Object getOldValue() { return oldValue; }
        public Object getNewValue() { return newValue; }
    }

    public Property getProperty() { return new Property(); }
    /**
     * Here there is always exactly one change. On the platform a change set can hold one entry for
     * each changed row.
     */
    public ChangeData[] getChangeSet() { return new ChangeData[] {new ChangeData()}; }
}
