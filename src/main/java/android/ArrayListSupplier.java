/*
 * Supplies a new empty ArrayList on every get, pre-sized to the expected values per key; the
 * constructor checks that this value is not negative.
 */
package android;

import com.google.common.base.Supplier;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ArrayListSupplier<V> implements Supplier<List<V>>, Serializable {
    private final int expectedValuesPerKey;

    @Override
    public List<V> get() {
        return new ArrayList(this.expectedValuesPerKey);
    }

    public ArrayListSupplier(int i) {
        AppConfig2.checkNonnegative(i, "expectedValuesPerKey");
        this.expectedValuesPerKey = i;
    }
}
