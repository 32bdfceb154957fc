/*
 * Generic input-to-output type with no methods declared.
 */
package android;

public interface Converter<I, O> {
}
