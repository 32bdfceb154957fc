/*
 * Stands for the text splitter. Holder is the splitting strategy a splitter is built with;
 * ConnectionHolder is the one that splits on a CharMatcher. Only the Holder type is used here.
 */
package android;

public final class ConnectionRegistry {

    public interface Holder {
    }
}
