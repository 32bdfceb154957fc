/*
 * Abstract generic key-value base with no members; all behavior comes from its superclass.
 */
package android;

public abstract class BaseMultiMap<K, V> extends com.google.common.collect.mp<K, V> {
}
