/*
 * Contract for objects that report a target class, extending EmptyMarker.
 */
package android;

public interface TargetClassProvider extends EmptyMarker {
    Class<?> getTargetClass();
}
