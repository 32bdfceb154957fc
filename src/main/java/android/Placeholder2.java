/*
 * Final class that declares no fields, constructors or methods.
 */
package android;

public final class Placeholder2 {
}
