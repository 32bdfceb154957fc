/*
 * Node exposing a parent node, an array of child entries and a class.
 */
package android;

public interface TypedNode {
    SubscriberMethod[] getChildren();

    TypedNode getParent();

    Class<?> getType();
}
