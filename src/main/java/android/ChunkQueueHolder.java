/*
 * Chooses a vertical position for each item drawn on a surface and tracks which rows are already
 * taken. ChunkQueueHolder owns four filters. Each filter keeps a queue of placed items and walks
 * it with a visitor that counts nodes and notes which node the new item would collide with. It
 * then turns the visitor's Result into a y position. BaseFilter stacks rows from the top down,
 * VisitorFilter from the bottom up, and OverflowFilter is BaseFilter with a looser range test.
 * When a position falls out of range, the filter clears its queue and restarts at its first row.
 */
package android;

public final class ChunkQueueHolder {
    /**
     * configure rebuilds primary and secondary on every call, dropping whatever their queues held;
     * overflow and visitor are created once and kept.
     */
    public BaseFilter primary = null;
    public BaseFilter secondary = null;
    public OverflowFilter overflow = null;
    public VisitorFilter visitor = null;

    public interface ChunkFilter {
        void apply(BaseAnimator drawItem, DanmakuCallback callback, DrawFilter drawFilter);

        void clear();
    }

    /**
     * Declares no methods, but apply casts any non-null value to DrawFilterType, so callers must
     * pass that type or null.
     */
    public interface DrawFilter {
    }

    public ChunkQueueHolder() {
        configure(false);
    }

    public final void clear() {
        ChunkFilter chunkFilter = this.primary;
        if (chunkFilter != null) {
            chunkFilter.clear();
        }
        ChunkFilter chunkFilter2 = this.secondary;
        if (chunkFilter2 != null) {
            chunkFilter2.clear();
        }
        BaseFilter baseFilter = this.overflow;
        if (baseFilter != null) {
            baseFilter.clear();
        }
        VisitorFilter visitorFilter = this.visitor;
        if (visitorFilter != null) {
            visitorFilter.clear();
        }
    }

    /**
     * With scroll true, both rebuilt filters stack from the bottom, otherwise from the top; the
     * constructor passes false, so a new holder starts with two BaseFilters.
     */
    public final void configure(boolean scroll) {
        this.primary = scroll ? new VisitorFilter() : new BaseFilter();
        this.secondary = scroll ? new VisitorFilter() : new BaseFilter();
        if (this.overflow == null) {
            this.overflow = new OverflowFilter();
        }
        if (this.visitor == null) {
            this.visitor = new VisitorFilter();
        }
    }

    /**
     * Keeps BaseFilter's placement and changes only the range test. A position overflows only when
     * the item's bottom would pass the surface height, so negative tops and a first node below the
     * top row are accepted.
     */
    public static class OverflowFilter extends BaseFilter {
        public OverflowFilter() {
        }

        @Override
        public boolean exceeds(BaseAnimator drawItem, DanmakuCallback callback, float y, BaseAnimator precedingItem) {
            return y + drawItem.height > ((DrawContext) callback).height;
        }
    }

    public static class BaseFilter implements ChunkFilter {
        /**
         * Placed items in row order. cleared is set by clear so that a walk still running over the
         * queue stops counting nodes.
         */
        public DanmakuList queue;
        public boolean cleared;
        public BaseVisitor visitor;

        public BaseFilter() {
            queue = new DanmakuList(1, false);
            cleared = false;
            visitor = new BaseVisitor();
        }

        @Override
        public void apply(BaseAnimator drawItem, DanmakuCallback callback, DrawFilter drawFilter) {
            // Expired items get no layout and leave the queue as it is.
            if (drawItem.isExpired()) {
                return;
            }
            DrawContext drawContext = (DrawContext) callback;
            drawContext.getHeight();
            int lines = 0;
            float nextY = 0;
            boolean shown = drawItem.isShown();
            int budget = 1;
            boolean fits = !shown && !queue.isEmpty();
            BaseAnimator lastTarget = null;
            // Gap added below a colliding node before the new item is placed under it.
            int boundary = drawContext.config.margin;
            boolean overflow;
            if (!shown) {
                // Reset before the walk; a clear during the walk sets it again and makes the
                // visitor ignore the remaining nodes.
                cleared = false;
                BaseVisitor baseVisitor = visitor;
                baseVisitor.drawContext = drawContext;
                baseVisitor.target = drawItem;
                queue.forEach(baseVisitor);
                Result result = visitor.toResult();
                int count = result.count;
                BaseAnimator lastVisited = result.lastVisited;
                BaseAnimator firstItem = result.first;
                BaseAnimator fitCandidate = result.fit;
                BaseAnimator fallback = result.fallback;
                boolean rowOverflowed = result.overflowed;
                shown = result.reachedTarget;
                fits = result.fits;
                boolean checkOverflow;
                float top;
                // Case 1: a free node was visited. The item goes under the colliding node if one
                // was found, else takes lastVisited's row; unless lastVisited is the item itself,
                // that node will be replaced in the queue.
                if (lastVisited != null) {
                    if (fitCandidate != null) {
                        top = fitCandidate.getBottom() + boundary;
                    } else {
                        top = lastVisited.getTop();
                    }
                    if (lastVisited == drawItem) {
                        lastTarget = null;
                        checkOverflow = true;
                    } else {
                        lastTarget = lastVisited;
                        checkOverflow = true;
                        shown = false;
                    }
                } else if (rowOverflowed && fallback != null) {
                    top = fallback.getTop();
                    checkOverflow = false;
                    shown = false;
                } else if (fitCandidate != null) {
                    top = fitCandidate.getBottom() + boundary;
                    lastTarget = null;
                    fits = false;
                    checkOverflow = true;
                } else if (firstItem == null) {
                    drawContext.getHeight();
                    top = 0;
                    lastTarget = null;
                    checkOverflow = true;
                } else {
                    top = firstItem.getTop();
                    lastTarget = firstItem;
                    checkOverflow = true;
                    shown = false;
                }
                if (checkOverflow) {
                    overflow = exceeds(drawItem, drawContext, top, firstItem);
                } else {
                    overflow = false;
                }
                // On overflow the item restarts at 0, the queue is cleared below, and lines stays
                // 1. Otherwise lines counts visited nodes, minus the one about to be replaced.
                if (overflow) {
                    drawContext.getHeight();
                    top = 0;
                    fits = true;
                } else if (lastTarget != null) {
                    budget = count - 1;
                } else {
                    budget = count;
                }
                drawContext.getHeight();
                // An item landing on the top row is always added to the queue below.
                if (top == 0) {
                    shown = false;
                }
                nextY = top;
                lines = budget;
            } else {
                overflow = false;
            }
            // A veto returns before anything is cleared, laid out or queued, so a skipped item
            // leaves the queue intact.
            if (drawFilter != null && ((DrawFilterType) drawFilter).shouldSkip(drawItem, lines, fits)) {
                return;
            }
            if (overflow) {
                clear();
            }
            drawItem.prepare();
            drawItem.layout(drawContext, nextY);
            if (!shown) {
                queue.remove(lastTarget);
                queue.add(drawItem);
            }
        }

        @Override
        public void clear() {
            cleared = true;
            queue.clear();
        }

        /**
         * Out of range when the top is negative, when the first queued node is not on the top row,
         * or when the item's bottom passes the surface height. Example: top 90 plus height 20
         * gives 110 > 100.
         */
        public boolean exceeds(BaseAnimator drawItem, DanmakuCallback callback, float y, BaseAnimator precedingItem) {
            DrawContext drawContext = (DrawContext) callback;
            drawContext.getHeight();
            return y < 0.0f || (precedingItem != null && precedingItem.getTop() > 0.0f) || y + drawItem.height > drawContext.height;
        }

        /**
         * Gathers, for one target, the count of nodes seen, the first other node, the last free
         * node, the first colliding node and a fallback. apply sets target and drawContext before
         * each walk; reset clears everything else.
         */
        public final class BaseVisitor extends ItemQueue.Visitor {
            public DrawContext drawContext;
            public int count = 0;
            public BaseAnimator lastVisited = null;
            public BaseAnimator first = null;
            public BaseAnimator fitNode = null;
            public BaseAnimator fallback = null;
            public BaseAnimator target = null;
            public boolean overflowed = false;
            public boolean reachedTarget = false;
            public boolean fits = false;

            public BaseVisitor() {
            }

            @Override
            public final int accept(Object node) {
                BaseAnimator animator = (BaseAnimator) node;
                // After clear() runs mid-walk, later nodes are neither counted nor recorded.
                if (!cleared) {
                    count++;
                    // The target is already queued: this marks reachedTarget and discards any
                    // collision found so far.
                    if (animator == target) {
                        lastVisited = animator;
                        fitNode = null;
                        reachedTarget = true;
                        fits = false;
                    } else {
                        if (first == null) {
                            first = animator;
                        }
                        // A node whose top leaves no room for the target's height only sets
                        // overflowed and is otherwise ignored.
                        if (animator.getTop() + target.height > drawContext.height) {
                            overflowed = true;
                        } else {
                            // Fallback keeps the node with the smallest right edge; on a tie the
                            // later node wins because the test is >=.
                            if (fallback == null || fallback.getRight() >= animator.getRight()) {
                                fallback = animator;
                            }
                            // Tested with the target's duration and its timer's current time. On a
                            // hit, the node becomes fitNode and 0 is returned at once, so
                            // lastVisited keeps the previous free node.
                            fits = DanmakuUtils.willCollide(drawContext, animator, target, target.duration.value, target.timer.currentTime);
                            if (fits) {
                                fitNode = animator;
                                return 0;
                            }
                            lastVisited = animator;
                        }
                    }
                }
                return 1;
            }

            @Override
            public final void reset() {
                count = 0;
                fallback = null;
                fitNode = null;
                first = null;
                lastVisited = null;
                fits = false;
                reachedTarget = false;
                overflowed = false;
            }

            /**
             * lastNode stays null here, since only ChunkVisitor fills it.
             */
            public final Result toResult() {
                Result result = new Result();
                result.count = count;
                result.first = first;
                result.lastVisited = lastVisited;
                result.fit = fitNode;
                result.fallback = fallback;
                result.overflowed = overflowed;
                result.reachedTarget = reachedTarget;
                result.fits = fits;
                return result;
            }
        }
    }

    /**
     * Snapshot of one walk. BaseVisitor fills every field except lastNode; ChunkVisitor fills only
     * count, first, lastNode and fits.
     */
    public static final class Result {
        public int count = 0;
        public BaseAnimator lastVisited = null;
        public BaseAnimator first = null;
        public BaseAnimator fit = null;
        public BaseAnimator fallback = null;
        public BaseAnimator lastNode = null;
        public boolean overflowed = false;
        public boolean reachedTarget = false;
        public boolean fits = false;
    }

    /**
     * Bottom-up variant. Its methods use the queue and walker declared here, which hide the
     * inherited queue and visitor.
     */
    public static final class VisitorFilter extends OverflowFilter {
        public ChunkVisitor walker;
        public DanmakuList queue;

        public VisitorFilter() {
            walker = new ChunkVisitor();
            queue = new DanmakuList(2, false);
        }

        /**
         * Places an item from the bottom row upward. A shown item keeps its current top if that is
         * non-negative. A new item starts on the bottom row, and the walk moves it above each
         * colliding node.
         */
        @Override
        public final void apply(BaseAnimator baseAnimator, DanmakuCallback danmakuCallback, DrawFilter drawFilter) {
            if (baseAnimator.isExpired()) {
                return;
            }
            boolean shown = baseAnimator.isShown();
            float position;
            if (shown) {
                position = baseAnimator.getTop();
            } else {
                position = -1.0f;
            }
            int lines = 1;
            boolean overflow = false;
            boolean fits = !shown && !this.queue.isEmpty();
            DrawContext drawContext = (DrawContext) danmakuCallback;
            drawContext.getHeight();
            // A negative top, including the -1 set for a new item, means the bottom row. Example:
            // a surface 100 high and an item 20 tall give 80.
            if (position < 0) {
                position = drawContext.height - baseAnimator.height;
            }
            BaseAnimator lastNode = null;
            if (!shown) {
                this.cleared = false;
                ChunkVisitor chunkVisitor = this.walker;
                chunkVisitor.position = position;
                chunkVisitor.drawContext = drawContext;
                chunkVisitor.target = baseAnimator;
                this.queue.forEach(chunkVisitor);
                Result result = this.walker.toResult();
                // The walk may have moved the position up, so it is read back from the walker;
                // Result does not carry it.
                position = this.walker.position;
                int count = result.count;
                BaseAnimator firstItem = result.first;
                lastNode = result.lastNode;
                shown = result.reachedTarget;
                fits = result.fits;
                // Overflow means the position went above the surface or the first queued node does
                // not sit on the bottom row. The item then restarts on the bottom row and the
                // queue is cleared below.
                overflow = exceeds(baseAnimator, drawContext, position, firstItem);
                if (overflow) {
                    position = drawContext.height - baseAnimator.height;
                    fits = true;
                } else {
                    drawContext.getHeight();
                    if (position >= 0) {
                        fits = false;
                    }
                    // lines counts visited nodes, minus one when lastNode is about to be replaced.
                    if (lastNode != null) {
                        lines = count - 1;
                    } else {
                        lines = count;
                    }
                }
            } else {
                lines = 0;
            }
            // As in BaseFilter, a veto leaves the queue untouched because clearing and queueing
            // happen after it.
            if (drawFilter != null && ((DrawFilterType) drawFilter).shouldSkip(baseAnimator, lines, fits)) {
                return;
            }
            if (overflow) {
                clear();
            }
            baseAnimator.prepare();
            baseAnimator.layout(drawContext, position);
            if (!shown) {
                this.queue.remove(lastNode);
                this.queue.add(baseAnimator);
            }
        }

        @Override
        public final void clear() {
            this.cleared = true;
            this.queue.clear();
        }

        /**
         * Out of range when the position is negative or the first node's bottom is not exactly the
         * surface height; unlike BaseFilter, the item's own bottom is never checked.
         */
        @Override
        public final boolean exceeds(BaseAnimator baseAnimator, DanmakuCallback danmakuCallback, float f, BaseAnimator baseAnimator2) {
            DrawContext drawContext = (DrawContext) danmakuCallback;
            drawContext.getHeight();
            return f < 0.0f || (baseAnimator2 != null && baseAnimator2.getBottom() != drawContext.height);
        }

        /**
         * Walks the queue, moving position up past colliding nodes. apply sets position, target
         * and drawContext before each walk; reset leaves those three alone.
         */
        public final class ChunkVisitor extends ItemQueue.Visitor {
            public float position;
            public DrawContext drawContext;
            public int count = 0;
            public BaseAnimator lastVisited = null;
            public BaseAnimator first = null;
            public BaseAnimator target = null;
            public boolean fits = false;

            @Override
            public final void reset() {
                this.count = 0;
                this.first = null;
                this.lastVisited = null;
                this.fits = false;
            }

            public final Result toResult() {
                Result result = new Result();
                result.count = this.count;
                result.first = this.first;
                result.lastNode = this.lastVisited;
                result.fits = this.fits;
                return result;
            }

            public ChunkVisitor() {
            }

            @Override
            public final int accept(Object baseAnimator) {
                BaseAnimator baseAnimator2 = (BaseAnimator) baseAnimator;
                if (!VisitorFilter.this.cleared) {
                    this.count++;
                    // Meeting the target itself forgets both the node to replace and any
                    // collision.
                    if (baseAnimator2 == this.target) {
                        this.lastVisited = null;
                        this.fits = false;
                    } else {
                        // The first other node is recorded, then skipped if it does not rest on
                        // the bottom row; exceeds later treats that as overflow.
                        if (this.first == null) {
                            this.first = baseAnimator2;
                            if (baseAnimator2.getBottom() != this.drawContext.height) {
                                return 1;
                            }
                        }
                        float f = this.position;
                        this.drawContext.getHeight();
                        // With a negative position no row remains, so no node is marked for
                        // replacement.
                        if (f < 0.0f) {
                            this.lastVisited = null;
                        } else {
                            // On a collision the target moves above the node by the margin.
                            // Example: node top 80, margin 4, target height 20 gives 80 - 4 - 20 =
                            // 56.
                            this.fits = DanmakuUtils.willCollide(this.drawContext, baseAnimator2, this.target, this.target.duration.value, this.target.timer.currentTime);
                            if (this.fits) {
                                this.position = baseAnimator2.getTop() - this.drawContext.config.margin - this.target.height;
                                return 0;
                            }
                            // A node the target does not collide with is the one it will replace
                            // in the queue.
                            this.lastVisited = baseAnimator2;
                        }
                    }
                }
                return 1;
            }
        }
    }
}
