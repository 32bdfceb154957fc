/*
 * Stands for the text splitter. Holder is the splitting strategy a splitter is built with;
 * ConnectionHolder is the one that splits on a CharMatcher. TextLayoutBase is one text laid out
 * by a splitter; SubtitleText is the one for a ConnectionHolder.
 */
package android;

public final class ConnectionRegistry {

    public interface Holder {
    }

    public abstract static class TextLayoutBase {
        public TextLayoutBase(ConnectionRegistry splitter, CharSequence text) {
        }
    }
}
