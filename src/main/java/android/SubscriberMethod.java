/*
 * EventBus subscriber record whose equality rests on a lazily built signature string made of the
 * declaring class, the method name and the event type. threadMode, priority and sticky play no
 * part in equals.
 */
package android;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

public final class SubscriberMethod {
    public final Class<?> eventType;
    public final Method method;
    public String methodString;
    public final int priority;
    public final boolean sticky;
    public final ThreadMode threadMode;

    public SubscriberMethod(Method method, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SubscriberMethod)) {
            return false;
        }
        // Both sides build their string on demand before comparing, and each object builds it at
        // most once.
        buildMethodString();
        SubscriberMethod subscriberMethod = (SubscriberMethod) obj;
        subscriberMethod.buildMethodString();
        return this.methodString.equals(subscriberMethod.methodString);
    }

    @Override
    public final int hashCode() {
        return this.method.hashCode();
    }

    /**
     * Synchronized so two threads cannot build the string at the same time; the null check turns
     * later calls into no-ops.
     */
    public final synchronized void buildMethodString() {
        if (this.methodString == null) {
            // Example: method onEvent declared in com.a.B with event type com.a.E gives
            // "com.a.B#onEvent(com.a.E".
            StringBuilder sb = new StringBuilder(64);
            sb.append(this.method.getDeclaringClass().getName());
            sb.append('#');
            sb.append(this.method.getName());
            sb.append('(');
            sb.append(this.eventType.getName());
            this.methodString = sb.toString();
        }
    }
}
