/*
 * Supplies a new empty ArrayList on every get, pre-sized to the expected values per key; the
 * constructor checks that this value is not negative.
 */
package android;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ArrayListSupplier<V> implements c40<List<V>>, Serializable {
    private final int expectedValuesPerKey;

    @Override
    public List<V> get() {
        return new ArrayList(this.expectedValuesPerKey);
    }

    public ArrayListSupplier(int i) {
        AppConfig2.checkNonNegative(i, "expectedValuesPerKey");
        this.expectedValuesPerKey = i;
    }
}
