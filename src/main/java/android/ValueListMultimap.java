/*
 * Multimap that keeps each key's values in an ArrayList, on top of a map-based parent that asks
 * createCollection for a list for each new key. expectedValuesPerKey sets the starting capacity of
 * those lists; the copying factory reuses it from a source of the same class. Serialization writes
 * through an external helper, and readObject rebuilds the map from a key count followed by, for
 * each key, its values.
 */
package android;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class ValueListMultimap<K, V> extends MapBasedMultimap<K, V> {
  /**
   * Being transient, it is left out of the default serialized form, and readObject resets it to 3.
   */
  public transient int expectedValuesPerKey;

  public ValueListMultimap(int expectedKeys, int expectedValuesPerKey) {
    super(MapFactory.createWithExpectedSize(expectedKeys));
    AppConfig2.checkNonNegative(expectedValuesPerKey, "expectedValuesPerKey");
    this.expectedValuesPerKey = expectedValuesPerKey;
  }

  public ValueListMultimap() {
    // The defaults leave room for 12 keys and 3 values per key.
    this(12, 3);
  }

  public static <K, V> ValueListMultimap<K, V> create() {
    return new ValueListMultimap<>();
  }

  public static <K, V> ValueListMultimap<K, V> create(
      int expectedKeys, int expectedValuesPerKey) {
    return new ValueListMultimap<>(expectedKeys, expectedValuesPerKey);
  }

  public static <K, V> ValueListMultimap<K, V> create(
      MultiMap<? extends K, ? extends V> multimap) {
    // A source of this class passes on its per-key capacity, while other multimaps get 3.
    // expectedKeys is the source's distinct key count.
    int expectedValuesPerKey = 3;
    if (multimap instanceof ValueListMultimap) {
      ValueListMultimap<?, ?> multimapRef =
          (ValueListMultimap<?, ?>) multimap;
      expectedValuesPerKey = multimapRef.expectedValuesPerKey;

    }
    ValueListMultimap<K, V> result =
        create(multimap.keySet().size(), expectedValuesPerKey);
    result.putAll(multimap);
    return result;
  }

  @Override
  public List<V> createCollection() {
    // Each new key's list starts with this capacity, for example 3 slots before its first growth.
    return new ArrayList<>(expectedValuesPerKey);
  }

  @Deprecated
  public void trimToSize() {
    // The cast relies on every value collection having come from createCollection.
    for (Collection<V> collection : backingMap().values()) {
      ArrayList<V> arrayList = (ArrayList<V>) collection;
      arrayList.trimToSize();
    }
  }

  private void writeObject(ObjectOutputStream stream) throws IOException {
    stream.defaultWriteObject();
    com.google.common.collect.or.du(this, stream);
  }

  private void readObject(ObjectInputStream stream)
      throws IOException, ClassNotFoundException {
    stream.defaultReadObject();
    // The value is restored to the default rather than the writer's value, because the field is
    // transient.
    expectedValuesPerKey = 3;
    // Reads the stream in this order: distinct key count, then for each key the key, its value
    // count and that many values. It must match what the write helper emits.
    int distinctKeys = stream.readInt();
    Map<K, Collection<V>> map = MapFactory.create();
    setMap(map);
    for (int i = 0; i < distinctKeys; i++) {
      @SuppressWarnings("unchecked")
      K key = (K) stream.readObject();
      Collection<V> values = get(key);
      int valueCount = stream.readInt();
      for (int j = 0; j < valueCount; j++) {
        @SuppressWarnings("unchecked")
        V value = (V) stream.readObject();
        values.add(value);
      }
    }
  }

  private static final long serialVersionUID = 0;
}
