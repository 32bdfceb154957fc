/*
 * Abstract base adding no members of its own to CallbackRegistry.
 */
package android;

public abstract class BaseLoader<T> implements CallbackRegistry<T> {
}
