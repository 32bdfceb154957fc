/*
 * Base of the analyzers that place a two-byte Japanese character in the context table: detect
 * gives the character's position in its row, or -1 when the bytes are not in that row.
 */
package android;

public abstract class CharContextAnalyzer {
    public abstract int detect(byte[] data, int offset);
}
