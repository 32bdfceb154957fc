/*
 * Empty marker interface with no members.
 * Declares no methods, so implementing it adds nothing but the type itself.
 */
package android;

public interface Marker {
}
