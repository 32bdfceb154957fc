/*
 * Keeps a list of transcoder entries and answers which resource classes a data class can become.
 * Each entry pairs an input class with an output class and a transcoder.
 */
package android;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class TranscoderRegistry {
   public final ArrayList transcoders = new ArrayList<>();

   @NonNull
   public final synchronized <Z, R> List<Class<R>> getResourceClasses(@NonNull Class<Z> dataClass, @NonNull Class<R> resourceClass) {
      ArrayList<Class<R>> resourceClasses = new ArrayList<>();
      // If the data class already is the requested class or a subtype of it, the answer is that
      // class alone. The entries are then not consulted.
      if (resourceClass.isAssignableFrom(dataClass)) {
         resourceClasses.add(resourceClass);
         return resourceClasses;
      }
      for (Entry entry : (ArrayList<Entry>) transcoders) {
         // An entry counts when it accepts the data class and produces a subtype of the requested
         // class. The contains check keeps each output class once even if several entries produce
         // it.
         if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass)
               && !resourceClasses.contains(entry.resourceClass)) {
            resourceClasses.add(entry.resourceClass);
         }
      }
      return resourceClasses;
   }

   public static final class Entry<Z, R> {
      public final Class<Z> dataClass;
      public final Class<R> resourceClass;
      public final ResourceTranscoder<Z, R> transcoder;

      public Entry(@NonNull Class<Z> dataClass, @NonNull Class<R> resourceClass, @NonNull ResourceTranscoder<Z, R> transcoder) {
         this.dataClass = dataClass;
         this.resourceClass = resourceClass;
         this.transcoder = transcoder;
      }
   }
}
