/*
 * Stand-in for LoadSir (com.kingja.loadsir, not served by any registry): the app-wide registry
 * of state callbacks. beginBuilder collects callbacks and commit makes them the default set.
 */
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LoadSir {

    private static volatile LoadSir defaultInstance;
    private final List<Callback> callbacks;

    private LoadSir(Builder builder) {
        callbacks = Collections.unmodifiableList(new ArrayList<>(builder.callbacks));
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final List<Callback> callbacks = new ArrayList<>();

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        /** Installs the collected callbacks as the app-wide default. */
        public void commit() {
            defaultInstance = new LoadSir(this);
        }
    }
}
