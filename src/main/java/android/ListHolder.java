/*
 * Holds one mutable raw ArrayList that callers share by reference.
 */
package android;

import java.util.ArrayList;

public final class ListHolder {
    public final ArrayList items = new ArrayList<>();
}
