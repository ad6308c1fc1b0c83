// Host stand-in.
package kd.bos.list;

import java.util.*;

import kd.bos.form.*;
import kd.bos.orm.query.*;

public class ListShowParameter extends FormShowParameter {
    List<QFilter> qFilters;

    public class ListFilterParameter {
        public List<QFilter> getQFilters() { return qFilters; }
        public void setQFilters(List<QFilter> qFilters) { ListShowParameter.this.qFilters = qFilters; }
    }

    public ListFilterParameter getListFilterParameter() { return new ListFilterParameter(); }
}
