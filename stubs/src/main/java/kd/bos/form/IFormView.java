// Host stand-in: an open page; what it shows is printed.
package kd.bos.form;

import java.util.*;

import kd.bos.dataentity.serialization.*;
import kd.bos.entity.datamodel.events.*;
import kd.bos.form.events.*;
import kd.bos.form.field.*;
import kd.bos.form.plugin.*;
import kd.bos.host.*;

public class IFormView {
    public final List<AbstractFormPlugin> plugins = new ArrayList<>();
    final Map<String, Object> controls = new HashMap<>();
    final Map<String, String> pageCache = new HashMap<>();
    final Model model = new Model();
    public final String pageId = UUID.randomUUID().toString();
    final String entityId;
    IFormView parent;
    FormShowParameter param;

    public IFormView(String entityId) { this.entityId = entityId; }

    public class Model {
        final Map<String, Object> values = new HashMap<>();

        public Object getValue(String name) { return values.get(name); }

        public void setValue(String name, Object value) {
            Object old = values.put(name, value);
            if (!Objects.equals(old, value)) {
                for (AbstractFormPlugin plugin : plugins) {
                    plugin.propertyChanged(new PropertyChangedArgs(name, old, value));
                }
            }
        }
    }

    public String getEntityId() { return entityId; }
    public Model getModel() { return model; }
    public Map<String, String> getPageCache() { return pageCache; }
    // Every control the plug-ins ask for here is a basedata field.
    public Object getControl(String key) { return controls.computeIfAbsent(key, k -> new BasedataEdit()); }
    public IClientViewProxy getService(Class<?> type) { return new IClientViewProxy(); }
    /**
     * These print instead of showing in the client, like the tip and download below.
     */
    public void showMessage(String text) { System.out.println("message: " + text); }
    public void showTipNotification(String text) { System.out.println("tip: " + text); }
    public void download(String url) { System.out.println("download: " + url); }
    /**
     * This does nothing here. The platform sends the given view's pending actions to its client.
     */
    public void sendFormAction(IFormView view) { }

    public void showForm(FormShowParameter param) {
        IFormView page = new IFormView(param.formId);
        page.parent = this;
        page.param = param;
        param.pageId = page.pageId;
        Console.host.pages.add(page);
        System.out.println("show: " + param.formId + (param.caption == null ? "" : " " + param.caption));
    }

    // A shown form, here always a progress form, calls back its opener's plug-in with its task's info.
    public void close() {
        Console.host.pages.remove(this);
        if (param == null) {
            return;
        }
        int taskId = Integer.parseInt((String) param.getCustomParams().get("sch_taskid"));
        Object data = Collections.singletonMap("taskinfo", SerializationUtils.toJsonString(Console.host.jobs.get(taskId).task));
        for (AbstractFormPlugin plugin : parent.plugins) {
            if (plugin.getClass().getName().equals(param.closeCallBack.className)) {
                plugin.closedCallBack(new ClosedCallBackEvent(param.closeCallBack.actionId, data));
            }
        }
    }
}
