/*
 * Maps a position to the layout whose range contains it, where the range runs from the layout's
 * qx.qx value to its qx.du value, both inclusive. setLayouts keeps the given layouts in order and
 * reversed, wraps each one in a Node, and sorts the nodes by start with NodeComparator.
 * getLayoutHelper then binary-searches that sorted array and returns null when no probed node
 * covers the position.
 */
package android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * Layout range manager that maps a position to the layout whose range covers it.
 */
public final class LayoutRangeManager extends LayoutHelperProvider {


    public static final class Node {
        public com.alibaba.android.vlayout.qx layout;
        /**
         * The sort key used by NodeComparator and the lower bound in the search.
         */
        public final int getStart() {
            return ((com.alibaba.android.vlayout.qx) layout).qx.qx.intValue();
        }
        public Node(com.alibaba.android.vlayout.qx layout) {
            this.layout = layout;
        }
    }

    @NonNull
    public LinkedList<Node> wrappers;

    @NonNull
    public LinkedList<com.alibaba.android.vlayout.qx> layouts;

    @NonNull
    public LinkedList<com.alibaba.android.vlayout.qx> reversedLayouts;

    /**
     * Null until setLayouts gets a non-null list; each such call rebuilds it.
     */
    public Node[] sortedNodes;

    @NonNull
    public NodeComparator comparator;

    public LayoutRangeManager() {
        this.wrappers = new LinkedList<>();
        this.layouts = new LinkedList<>();
        this.reversedLayouts = new LinkedList<>();
        this.sortedNodes = null;
        this.comparator = new NodeComparator();
    }

    @Override
    @Nullable
    public final com.alibaba.android.vlayout.qx getLayoutHelper(int position) {
        if (sortedNodes == null || sortedNodes.length == 0)
            return null;
        Node     A    = null;

        int start = 0;
        int end = sortedNodes.length - 1;
        int index = 0;
        // binary search over the nodes sorted by start position
        while (start <= end) {
            // Example: nodes covering 0–4, 5–9 and 10–14 with position 7 probe index 1 first;
            // since 5 ≤ 7 ≤ 9 the loop breaks on that node.
            index = (start + end) / 2;

            A = sortedNodes[index];

            if (A.getStart() > position) {
                end = index - 1;
            } else if (((com.alibaba.android.vlayout.qx) A.layout).qx.du.intValue() < position) {
                start = index + 1;
            } else if (A.getStart() <= position && ((com.alibaba.android.vlayout.qx) A.layout).qx.du.intValue() >= position) {
                break;
            }

            // Reached only after a bound moves, so A is null when the range empties; the break
            // skips this line.
            A = null;
        }

        if (A == null) return null;

        return A.layout;
    }

    @Override
    public final void setLayouts(@Nullable List<com.alibaba.android.vlayout.qx> layouts) {
        // All three lists are cleared first, so a null argument leaves them empty.
        this.layouts.clear();
        this.reversedLayouts.clear();
        this.wrappers.clear();

        if (layouts != null) {
            // keep the layouts, their reverse order, and nodes sorted by start position
            final ListIterator<com.alibaba.android.vlayout.qx> layoutsIterator = layouts.listIterator();

            com.alibaba.android.vlayout.qx     layout;

            while (layoutsIterator.hasNext()) {
                layout = layoutsIterator.next();

                this.layouts.add(layout);

                wrappers.add(new Node(layout));
            }

            // The forward pass left the iterator at the end, so walking it back fills
            // reversedLayouts from last to first.
            while (layoutsIterator.hasPrevious()) {
                layout = layoutsIterator.previous();

                reversedLayouts.add(layout);
            }

            sortedNodes = new Node[wrappers.size()];
            sortedNodes = wrappers.toArray(sortedNodes);
            // The binary search in getLayoutHelper depends on this ascending order by start.
            Arrays.sort(sortedNodes, comparator);

        }
    }
}
