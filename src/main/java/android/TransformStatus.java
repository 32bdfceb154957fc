/*
 * Three constants: source, transformed, or neither; they carry no behaviour or data.
 */
package android;

public enum TransformStatus {
    SOURCE, TRANSFORMED, NONE
}
