/*
 * Wraps an Iterator and yields only the elements that Predicate accepts. Each computeNext
 * call pulls from the source until it finds a match, so elements it skips are consumed from the
 * source for good. When the source runs out, the inherited state field is set to mark the end.
 */
package android;

import com.google.common.base.Predicate;
import java.util.Iterator;

import javax.annotation.CheckForNull;

public final class FilterIterator extends ComputingIterator<Object> {
    public final Iterator iterator;
    public final Predicate predicate;

    public FilterIterator(Iterator iterator, Predicate predicate) {
        super();
        this.iterator = iterator;
        this.predicate = predicate;
    }

    @Override
    @CheckForNull
    public final Object computeNext() {
        Iterator iterator = this.iterator;
        while (iterator.hasNext()) {
            Object element = iterator.next();
            // The first accepted element is returned right away, so later source elements stay
            // unread until the next call.
            if (this.predicate.apply(element)) {
                return element;
            }
        }
        // no matching element left
        this.state = 3;
        return null;
    }
}
