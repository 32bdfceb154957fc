/*
 * List multimap that gets a fresh value list from a supplier each time a key first receives a
 * value. The supplier is transient, so custom serialization writes the supplier first and the
 * backing map second. Reading restores them in that same order and installs the map with setMap.
 */
package android;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class FactoryMultimap<K, V> extends com.google.common.collect.AbstractListMultimap<K, V> {
   /**
    * Its get() is called once per new key, so it must return a new, empty, mutable list on every
    * call.
    */
   public transient Supplier<? extends List<V>> factory;
   private static final long serialVersionUID = 0L;

   public FactoryMultimap(Map<K, Collection<V>> map, Supplier<? extends List<V>> factory) {
      super(map);
      Objects.requireNonNull(factory);
      this.factory = factory;
   }

   private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
      stream.defaultReadObject();
      // The read order must match writeObject exactly: supplier first, then map. Swapping either
      // side fails the casts.
      factory = (Supplier<? extends List<V>>) stream.readObject();
      Map<K, Collection<V>> map = (Map<K, Collection<V>>) stream.readObject();
      setMap(map);
   }

   private void writeObject(ObjectOutputStream stream) throws IOException {
      stream.defaultWriteObject();
      stream.writeObject(factory);
      stream.writeObject(backingMap());
   }

   @Override
   public Map<K, Collection<V>> createAsMap() {
      // The map and key-set views come from the superclass helpers rather than being built here.
      return this.createMaybeNavigableAsMap();
   }

   @Override
   public List<V> createCollection() {
      return this.factory.get();
   }

   @Override
   public Set<K> createKeySet() {
      return this.createMaybeNavigableKeySet();
   }
}
