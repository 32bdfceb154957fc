/*
 * Visits items and adds each one that is expired but not hidden to the dispatcher, which must be a
 * ListItemQueue, and always returns 0.
 */
package android;

public final class ItemDispatcher extends ItemQueue.DrawTaskBase {
    public final ItemQueue dispatcher;

    public ItemDispatcher(ItemQueue dispatcher) {
        super();
        this.dispatcher = dispatcher;
    }

    @Override
    public int process(Object obj) {
        BaseAnimator item = (BaseAnimator) obj;
        if (item.isExpired() && !item.isHidden()) {
            ((ListItemQueue) dispatcher).add(item);
        }
        return 0;
    }

}
