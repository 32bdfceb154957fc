/*
 * Orders LayoutRangeManager nodes by ascending start, subtracting one start from the other, for
 * the binary search.
 */
package android;

import java.util.Comparator;

public final class NodeComparator implements Comparator {
        @Override
        public final int compare(Object lhs, Object rhs) {
            LayoutRangeManager.Node A = (LayoutRangeManager.Node) lhs;
            LayoutRangeManager.Node     B = (LayoutRangeManager.Node) rhs;
            return A.getStart() - B.getStart();
        }

    }
