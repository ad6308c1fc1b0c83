// Host stand-in.
package kd.bos.form;

public class IClientViewProxy {
    public void invokeControlMethod(String key, String method, Object... args) {
        // This stub prints the call and drops its arguments. The platform sends the call to the
        // control on the client.
        System.out.println("invoke: " + key + " " + method);
    }
}
