/*
 * Joins the string forms of a sequence of objects with a fixed separator. join() takes an Iterable
 * and hands its iterator to appendTo(), which writes into a StringBuilder. toText() turns each
 * element into text.
 */
package android;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

import javax.annotation.CheckForNull;

public class Joiner {

   public final String separator;

   public Joiner(String separator) {
      // A null separator fails here with NullPointerException, so appendTo never sees one.
      Objects.requireNonNull(separator);
      this.separator = separator;
   }

   public static Joiner on(char separator) {
      return new Joiner(String.valueOf(separator));
   }

   public final String join(Iterable<? extends Object> parts) {
      Iterator<? extends Object> result;
      result = parts.iterator();
      StringBuilder builder = new StringBuilder();
      appendTo(builder, result);
      return builder.toString();
   }

   @CanIgnoreReturnValue
   public final StringBuilder appendTo(
      StringBuilder appendable, Iterator<? extends Object> parts) {
      try {
         // The separator goes only between elements, so parts a, b, c with on(',') give "a,b,c".
         // An empty iterator appends nothing and join returns "".
         if (parts.hasNext()) {
            while (true) {
               ((Appendable) appendable).append(toText(parts.next()));
               if (parts.hasNext()) {
                  ((Appendable) appendable).append(separator);
               } else {
                  break;
               }

            }
         }

         return appendable;
      } catch (IOException e) {
         // StringBuilder's append does not throw IOException, so this branch exists only to
         // satisfy the Appendable signature.
         throw new AssertionError(e);
      }
   }

   public CharSequence toText(@CheckForNull Object o) {
      // A null element throws NullPointerException and stops the join partway. A CharSequence is
      // appended as is, and anything else through toString().
      Objects.requireNonNull(o);
      return o instanceof CharSequence ? (CharSequence) o : o.toString();
   }
}
