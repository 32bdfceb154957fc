/*
 * Empty generic marker interface with one type parameter and no members.
 */
package android;

public interface GenericMarker<R> {
}
