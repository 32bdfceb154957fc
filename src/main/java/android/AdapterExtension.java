/*
 * Per-adapter extension slot of MultiTypeAdapter; it carries no settings of its own.
 */
package android;

public class AdapterExtension {
}
