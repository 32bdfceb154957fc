/*
 * Mutable holder for two strings in public fields, with no checks; both stay null until set.
 */
package android;

public final class StringPair {
    public String first;
    public String second;
}
