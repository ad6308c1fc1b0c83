// Host stand-in.
package kd.bos.schedule.form.event;

public class ClickEventArgs {
    public boolean clearTask;

    public void setClearTask(boolean clearTask) { this.clearTask = clearTask; }
}
