package android;

/**
 * Declares an empty interface with no methods to implement.
 */
public interface SimpleMarker {
}
