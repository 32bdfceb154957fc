/*
 * Plain mutable counters without synchronization; only count and primary have increment methods.
 */
package android;

public final class RequestCounters {
    public int errors;
    public int misses;
    public int primary = 0,
            count = 0,
            retries = 0,
            skips = 0;

    public final void incrementCount() {
        this.count++;
    }

    public final void incrementPrimary() {
        this.primary++;
    }
}
