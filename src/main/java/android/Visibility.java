/*
 * Lists four declaration visibility levels, from PUBLIC to PRIVATE.
 */
package android;

/** Declaration visibility levels. */
public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE,
}
