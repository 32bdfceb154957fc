/*
 * A plain data holder with public mutable fields and no behaviour.
 */
package android;

public final class ItemInfo {

    public String title;

    public String label;

    public int version;

    public int level;

    public int flags;

    public int order;
}
