/*
 * Single query reporting whether an implementing object is ready.
 */
package android;

public interface Readiness {
    boolean isReady();
}
