// Host stand-in.
package kd.bos.schedule.api;

public class TaskInfo {
    final String id;
    String data;
    boolean end;

    public TaskInfo(String id) { this.id = id; }
    public String getId() { return id; }
    public String getData() { return data; }
    public boolean isTaskEnd() { return end; }

    public void end(String data) { this.data = data; this.end = true; }
}
