/*
 * Declares an empty final class that holds no state or behavior.
 */
package android;

public final class NoOpHolder {
}
