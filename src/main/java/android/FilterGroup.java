/*
 * Combines element filters into conjunctions and disjunctions that decide whether a pair of
 * elements matches. Both groups keep their children in the shared filters list. They loop only up
 * to count, not to the list's size. Any change to the list must be followed by updateCount, or
 * matches will not see the new children.
 */
package android;

import org.jsoup.nodes.Element;
import org.jsoup.select.Evaluator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class FilterGroup extends Evaluator {
    /**
     * Cached size of filters that the match loops rely on; it goes stale until updateCount runs
     * again.
     */
    public int count = 0;
    public final ArrayList<Evaluator> filters = new ArrayList<>();

    public final void updateCount() {
        this.count = this.filters.size();
    }

    public static final class AndGroup extends FilterGroup {
        public AndGroup(Collection<Evaluator> collection) {
            this.filters.addAll(collection);
            updateCount();
        }

        public AndGroup(Evaluator... elementFilters) {
            this(Arrays.asList(elementFilters));
        }

        @Override // org.jsoup.select.Evaluator
        public final boolean matches(Element element, Element element2) {
            // Checks children from last to first and stops at the first one that fails, so an
            // empty group matches every pair.
            for (int i = this.count - 1; i >= 0; i--) {
                if (!this.filters.get(i).matches(element, element2)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final String toString() {
            // Children are joined with no separator between them.
            return StringUtils.join(this.filters, "");
        }
    }

    public static final class OrGroup extends FilterGroup {
        /**
         * An empty group matches nothing until filters are added and updateCount is called.
         */
        public OrGroup() {
        }

        public OrGroup(Evaluator... elementFilters) {
            List asList = Arrays.asList(elementFilters);
            if (this.count > 1) {
                this.filters.add(new AndGroup(asList));
            } else {
                this.filters.addAll(asList);
            }
            // Syncs count with the filled list so that matches visits the new children.
            updateCount();
        }

        @Override // org.jsoup.select.Evaluator
        public final boolean matches(Element element, Element element2) {
            // Returns on the first child that matches; with no children it returns false.
            for (int i = 0; i < this.count; i++) {
                if (this.filters.get(i).matches(element, element2)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final String toString() {
            return StringUtils.join(this.filters, ", ");
        }
    }
}
