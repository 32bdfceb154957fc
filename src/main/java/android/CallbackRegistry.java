/*
 * Extends ResponseConverter with methods to add and remove CachedResponse listeners of the same
 * type.
 */
package android;

public interface CallbackRegistry<T> extends ResponseConverter<T> {
   void addListener(CachedResponse<T> response);

   void removeListener(CachedResponse<T> response);
}
