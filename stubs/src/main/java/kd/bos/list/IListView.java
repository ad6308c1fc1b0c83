// Host stand-in.
package kd.bos.list;

import kd.bos.entity.datamodel.*;
import kd.bos.form.*;

public class IListView extends IFormView {
    final ListSelectedRowCollection selectedRows = new ListSelectedRowCollection();

    public IListView(String entityId) { super(entityId); }
    public ListSelectedRowCollection getSelectedRows() { return selectedRows; }
}
