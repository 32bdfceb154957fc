/*
 * Empty immutable set multimap kept as one shared instance. readResolve returns that instance, so
 * deserializing never produces a second copy.
 */
package android;

public final class EmptyMultimap extends com.google.common.collect.ImmutableSetMultimap<Object, Object> {
   public static final EmptyMultimap INSTANCE = new EmptyMultimap();
   private static final long serialVersionUID = 0L;

   public EmptyMultimap() {
      super(com.google.common.collect.ImmutableMap.of(), 0, null);
   }

   private Object readResolve() {
      return INSTANCE;
   }
}
