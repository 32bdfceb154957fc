/*
 * Wraps a single VodController in a final field so it can be passed around as one object.
 */
package com.beldero.player.controller;

/**
 * Holds a reference to the {@link VodController}.
 */
public final class OuterRef {
    public final VodController controller;

    public OuterRef(VodController controller) {
        this.controller = controller;
    }
}
