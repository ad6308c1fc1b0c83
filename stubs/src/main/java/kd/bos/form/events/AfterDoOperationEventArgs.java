// Host stand-in.
package kd.bos.form.events;

public class AfterDoOperationEventArgs {
    final String operateKey;
    final boolean success;

    public AfterDoOperationEventArgs(String operateKey, boolean success) { this.operateKey = operateKey; this.success = success; }

    public class OperationResult {
        public boolean isSuccess() { return success; }
    }

    public String getOperateKey() { return operateKey; }
    public OperationResult getOperationResult() { return new OperationResult(); }
}
