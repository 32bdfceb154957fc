/*
 * Interface with no methods; implementing it only marks a type.
 */
package android;

public interface Marker3 {
}
