/*
 * Abstract record tying a source and target PackedNibbles to a kind, label and index array. The
 * constructor sets all of them, and all stay publicly mutable.
 */
package android;

public abstract class TrackMapping {
    public PackedNibbles source;
    public int kind;
    public PackedNibbles target;
    public String label;
    public int[] indices;

    public TrackMapping(PackedNibbles source, int kind, PackedNibbles target, int[] indices, String label) {
        this.source = source;
        this.kind = kind;
        this.target = target;
        this.indices = indices;
        this.label = label;
    }
}
