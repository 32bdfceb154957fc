/*
 * Records, once per process, that the random-number fix has been applied. SyncedSecureRandom sets
 * the flag under a lock on this class before its first random bytes.
 */
package android;

public final class PrngFixState {
    public static boolean applied;
}
