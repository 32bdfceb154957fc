/*
 * Holds an integer code and an arbitrary payload for posting on EventBus.
 */
package android;

public final class Event {
    public int code;
    public Object payload;

    public Event(int i, Object obj) {
        this.code = i;
        this.payload = obj;
    }
}
