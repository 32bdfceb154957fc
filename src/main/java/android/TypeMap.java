/*
 * Copies a builder's entries into an unmodifiable class-keyed map, so later builder changes never
 * affect it.
 */
package android;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class TypeMap {
    public final Map<Class<?>, Object> valuesByType;

    public static final class Builder {
        public final HashMap entries = new HashMap();
    }

    public TypeMap(Builder builder) {
        this.valuesByType = Collections.unmodifiableMap(new HashMap(builder.entries));
    }
}
