/*
 * Visitor that collects animators whose bounds overlap a box centred on (x, y), using the half
 * extents from the shared RectHolder, and adds each hit to the listener.
 */
package android;

import android.graphics.RectF;

public final class RectIntersectVisitor extends ItemQueue.DrawTaskBase {
   public final RectHolder box;
   public final float x;
   public final float y;
   public final ItemQueue listener;

   @Override
   public final int accept(Object obj) {
      BaseAnimator animator = (BaseAnimator) obj;
      // The holder's rect is shared scratch space and is overwritten for every item.
      this.box.rect.set(
        animator.getLeft(),
        animator.getTop(),
        animator.getRight(),
        animator.getBottom()
      );
      RectF rect = this.box.rect;
      // On overlap, RectF.intersect also shrinks rect to the overlap. The listener must be a
      // DanmakuList, or the cast throws.
      if (rect.intersect(
          x - box.halfWidth, y - box.halfHeight, x + box.halfWidth, y + box.halfHeight
      )) {
        ((DanmakuList) listener).addItem(animator);
      }
      // Returns 0 whether or not the item was added.
      return 0;
   }

   public RectIntersectVisitor(RectHolder region, float x, float y, ItemQueue listener) {
      this.box = region;
      this.x = x;
      this.y = y;
      this.listener = listener;
   }
}
