/*
 * Empty marker interface with no members.
 */
package android;

public interface Marker {
}
