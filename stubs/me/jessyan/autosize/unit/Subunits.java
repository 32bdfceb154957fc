/*
 * Stand-in for AndroidAutoSize's Subunits (me.jessyan.autosize, not served by any registry): the
 * less common units whose size can be adapted to the design.
 */
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE, PT, IN, MM
}
