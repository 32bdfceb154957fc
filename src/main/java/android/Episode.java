/*
 * One episode of a PlaySource: its name and play URL.
 */
package android;

public final class Episode {
    public String name;
    public String url;
}
