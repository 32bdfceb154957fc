/*
 * Mutable holder of three boolean flags and an integer position, with no behavior.
 */
package android;

public final class PlayerFlags {
    public boolean active;
    public boolean repeat;
    public int position;
    public boolean shuffle;
}
