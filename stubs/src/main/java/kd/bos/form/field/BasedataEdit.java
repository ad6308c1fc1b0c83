// Host stand-in: its picker prints its filters.
package kd.bos.form.field;

import java.util.*;

import kd.bos.form.field.events.*;
import kd.bos.list.*;
import kd.bos.orm.query.*;

public class BasedataEdit {
    final List<BeforeF7SelectListener> listeners = new ArrayList<>();

    public void addBeforeF7SelectListener(BeforeF7SelectListener listener) { listeners.add(listener); }

    public void openPicker() {
        ListShowParameter param = new ListShowParameter();
        for (BeforeF7SelectListener listener : listeners) {
            listener.beforeF7Select(new BeforeF7SelectEvent(param));
        }
        for (QFilter filter : param.getListFilterParameter().getQFilters()) {
            System.out.println("filter: " + filter);
        }
    }
}
