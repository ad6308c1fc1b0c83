// Host stand-in.
package kd.bos.form.events;

public class ClosedCallBackEvent {
    final String actionId;
    final Object returnData;

    public ClosedCallBackEvent(String actionId, Object returnData) { this.actionId = actionId; this.returnData = returnData; }

    public String getActionId() { return actionId; }
    public Object getReturnData() { return returnData; }
}
