/*
 * Thread with a fixed name and a volatile running flag that other threads can read and clear.
 */
package android;

public class UpdateThread extends Thread {

    public volatile boolean running;

    public UpdateThread() {
        super("DFM Update");
    }
}
