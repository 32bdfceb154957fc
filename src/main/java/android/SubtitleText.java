/*
 * Text layout built by the base class, paired with a ConnectionHolder kept in the public data
 * field.
 */
package android;

public final class SubtitleText extends ConnectionRegistry.TextLayoutBase {
    public final ConnectionHolder data;

    public SubtitleText(ConnectionHolder connectionHolder, ConnectionRegistry textLayouts, CharSequence charSequence) {
        super(textLayouts, charSequence);
        this.data = connectionHolder;
    }
}
