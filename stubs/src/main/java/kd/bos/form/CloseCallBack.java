// Host stand-in.
package kd.bos.form;

public class CloseCallBack {
    public final String className;
    public final String actionId;

    public CloseCallBack(Object plugin, String actionId) {
        this.className = plugin.getClass().getName();
        this.actionId = actionId;
    }
}
