// Host stand-in.
package kd.bos.form.plugin;

import java.util.*;

import kd.bos.entity.datamodel.events.*;
import kd.bos.form.*;
import kd.bos.form.events.*;

public class AbstractFormPlugin {
    IFormView view;

    public void setView(IFormView view) { this.view = view; }
    public IFormView getView() { return view; }
    public IFormView.Model getModel() { return view.getModel(); }
    public Map<String, String> getPageCache() { return view.getPageCache(); }
    public void registerListener(EventObject e) { }
    public void afterCreateNewData(EventObject e) { }
    public void propertyChanged(PropertyChangedArgs e) { }
    public void afterDoOperation(AfterDoOperationEventArgs e) { }
    public void closedCallBack(ClosedCallBackEvent e) { }
}
