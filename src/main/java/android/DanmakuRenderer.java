/*
 * Draws danmaku items onto a canvas for a DanmakuContext. Each item goes through the inner
 * DrawTask, which drops items already handled or out of time, runs the algorithm's filter, places
 * the item with the per-type retainers of a ChunkQueueHolder and then draws it. Drawing uses a
 * cached bitmap or tile grid when one exists and falls back to drawing text through TextDrawer
 * otherwise. After drawing, DrawTask updates the shared RenderState and notifies the display and
 * shown listeners. The optional filter hides items that any of the algorithm's filter steps
 * rejects and is handed to the retainers only while setFilterEnabled(true) is in effect.
 */
package android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import java.util.Objects;

public final class DanmakuRenderer extends DanmakuViewBase {
   public final DanmakuContext config;
   public final ChunkQueueHolder drawHelper;
   public ChunkQueueHolder.DrawFilter drawFilter;
   public DrawTask drawTask;
   /**
    * Kept as a field so setFilterEnabled can switch between this one instance and null without
    * creating a new filter.
    */
   public final ChunkQueueHolder.DrawFilter filter = new ChunkQueueHolder.DrawFilter() {
      // Runs the filter steps in array order and stops at the first one that returns true. For
      // example, with steps null, A returning false, B returning true and C, step A runs, then B
      // matches and C is never called.
      public final boolean apply(BaseAnimator danmaku, int position, boolean hit) {
         DanmakuRenderer renderer = DanmakuRenderer.this;
         DanmakuContext context = renderer.config;
         DanmakuAlgorithm algorithm = context.algorithm;
         DanmakuTimer timer = renderer.timer;
         DanmakuAlgorithm.DanmakuFilterStep[] steps = algorithm.filterSteps;
         int length = steps.length;
         int index = 0;

         boolean matched;
         while(true) {
            if (index >= length) {
               matched = false;
               break;
            }

            DanmakuAlgorithm.DanmakuFilterStep step = steps[index];
            // Null entries are skipped without stopping the loop.
            if (step != null) {
               boolean result = step.apply(danmaku, position, timer, hit, context);
               // The paint's alpha mode is copied onto the item after every non-null step, whether
               // or not that step matched, so a step can change it for the steps that follow.
               danmaku.alphaMode = context.paint.alphaMode;
               if (result) {
                  matched = true;
                  break;
               }
            }

            ++index;
         }

         // A match hides the item and reports true; when no step matches, the item's visibility is
         // left unchanged.
         if (matched) {
            danmaku.setVisible(false);
            return true;
         } else {
            return false;
         }
      }
   };
   public DanmakuRenderer2.OnDanmakuShownListener shownListener;
   public DanmakuTimer timer;
   public Marker danmakuListener;

   /**
    * drawTask is created before config is checked, and a null config then fails with
    * NullPointerException.
    */
   public DanmakuRenderer(DanmakuContext config) {
      this.drawTask = new DrawTask();
      this.config = config;
      Objects.requireNonNull(config);
      this.drawHelper = new ChunkQueueHolder();
   }

   /**
    * drawFilter is what DrawTask passes to the retainers' place calls, so null turns filtering off
    * for every item placed afterwards.
    */
   public final void setFilterEnabled(boolean enabled) {
      ChunkQueueHolder.DrawFilter selected;
      if (enabled) {
         selected = this.filter;
      } else {
         selected = null;
      }

      this.drawFilter = selected;
   }

   /**
    * Forwards the flag to the ChunkQueueHolder, which owns the retainers used during placement.
    */
   public final void setRenderingEnabled(boolean enabled) {
      ChunkQueueHolder holder = this.drawHelper;
      if (holder != null) {
         holder.setEnabled(enabled);
      }

   }

   @Override
   public void setOnDanmakuShownListener(DanmakuRenderer2.OnDanmakuShownListener listener) {
      this.shownListener = listener;
   }

   /**
    * Draws one item per call and records it as the current item. renderConfig and renderer have to
    * be assigned before the first drawDanmaku call, because they are read without null checks.
    */
   public final class DrawTask extends DanmakuSequence.DrawTaskBase {
      /**
       * The most recent item passed to drawDanmaku; onStart copies it into the render state.
       */
      public BaseAnimator danmaku;
      /**
       * Items whose time is earlier than this value are skipped without being laid out or drawn.
       */
      public long lastTime;
      /**
       * Cast to DrawContext wherever its canvas, paints or bounds are read, so any other
       * implementation fails here with ClassCastException.
       */
      public DanmakuCallback renderer;
      public DanmakuRenderer2.RenderState renderConfig;

      // Returns 1 for an item whose time has not come yet, 2 for a live item while paused, otherwise 0.
      @Override
      public final int drawDanmaku(Object item) {
         BaseAnimator current = (BaseAnimator)item;
         this.danmaku = current;
         boolean live = current.isLive();
         boolean transformed = false;
         int result;
         // Live items are never laid out or drawn here; the result only reports whether playback
         // is paused.
         if (live) {
            TextDrawer textDrawer = ((DrawContext)this.renderer).textDrawer;
            result = this.renderConfig.paused ? 2 : 0;
         } else {
            skip: {
               // While paused this check is skipped, so even items already handled are filtered
               // and drawn again.
               if (!this.renderConfig.paused) {
                  RequestCounters counters = current.counters;
                  boolean seen;
                  // An item counts as already handled only when its counters belong to its own
                  // owner tag and it carries a non-zero timestamp. Handled items leave the method
                  // with result 0 and no drawing.
                  if (counters != null && counters.ownerId == current.ownerTag) {
                     seen = current.timestamp != 0L;
                  } else {
                     // When the counters belong to another owner, the stale timestamp is cleared
                     // so the item is processed as new.
                     current.timestamp = 0L;
                     seen = false;
                  }

                  if (seen) {
                     break skip;
                  }
               }

               // The algorithm's filter sees the count as it stood before this item, which is
               // incremented below only for type 1.
               if (!current.isOutOfBounds()) {
                  DanmakuContext context = DanmakuRenderer.this.config;
                  DanmakuAlgorithm algorithm = context.algorithm;
                  DanmakuRenderer2.RenderState state = this.renderConfig;
                  algorithm.filter(current, state.count, state.width, state.timer, false, context);
               }

               // Items earlier than lastTime or already timed out skip layout and drawing and
               // return 0.
               if (current.getTime() >= this.lastTime && !current.isTimeout()) {
                  DanmakuTimer itemTimer = current.timer;
                  // True when the item has no timer or its timer has not yet reached the item's
                  // time. For example, a time of 5000 with currentMillis at 4800 gives 1, while
                  // 5000 or more goes on to layout.
                  if (!(itemTimer != null && itemTimer.currentMillis >= current.getTime())) {
                     CacheReference cache = current.cache;
                     // Even an early item is reported as displayed when no cached bitmap exists
                     // for it yet, so the listener can prepare it in advance.
                     if (DanmakuRenderer.this.danmakuListener != null && (cache == null || cache.getCache() == null)) {
                        ((DanmakuEventSource.DanmakuEventListener)DanmakuRenderer.this.danmakuListener).onDanmakuDisplayed(current);
                     }

                     return 1;
                  }

                  // Only type 1 items add to the running count that later calls pass to the
                  // algorithm's filter.
                  if (current.getType() == 1) {
                     ++this.renderConfig.count;
                  }

                  // Measurement happens once per item; later frames reuse the stored size.
                  if (!current.isMeasured()) {
                     current.measure(this.renderer, false);
                  }

                  // Copies the counters' reset flag onto the item so that the next frame sees
                  // matching values and does not redo this step.
                  int previousFlag = current.resetFlag;
                  int resetFlag = current.counters.resetFlag;
                  if (previousFlag != resetFlag) {
                     TextDrawer textDrawer = ((DrawContext)this.renderer).textDrawer;
                     current.resetFlag = resetFlag;
                  }

                  DanmakuRenderer outer = DanmakuRenderer.this;
                  ChunkQueueHolder holder = outer.drawHelper;
                  DanmakuCallback callback = this.renderer;
                  ChunkQueueHolder.DrawFilter activeFilter = outer.drawFilter;
                  Objects.requireNonNull(holder);
                  int type = current.getType();
                  // Types 1, 4, 5 and 6 each have their own retainer, which positions the item and
                  // applies the active filter. Type 7 is laid out at offset 0 without a retainer,
                  // and any other type keeps its previous position.
                  if (type == 1) {
                     holder.type1Retainer.place(current, callback, activeFilter);
                  } else if (type == 4) {
                     holder.type4Retainer.place(current, callback, activeFilter);
                  } else if (type == 5) {
                     holder.type5Retainer.place(current, callback, activeFilter);
                  } else if (type == 6) {
                     holder.type6Retainer.place(current, callback, activeFilter);
                  } else if (type == 7) {
                     current.layout(callback, 0.0F);
                  }

                  // An item whose extra field is null is skipped when its bottom edge is below the
                  // context's maxBottom; an item with extra set is drawn regardless of its bottom.
                  if (current.isDrawable() && (current.extra != null || !(current.getBottom() > ((DrawContext)this.renderer).maxBottom))) {
                     DrawContext context = (DrawContext)this.renderer;
                     Objects.requireNonNull(context);
                     float top = current.getY();
                     float left = current.getX();
                     int drawResult;
                     draw: {
                        // drawResult becomes 0 when nothing is drawn, 1 when a cached bitmap is
                        // drawn and 2 when text is drawn directly.
                        if (context.canvas != null) {
                           Paint alphaPaint;
                           if (current.getType() == 7) {
                              // Only type 7 items use their own alpha and rotation; a fully
                              // transparent one is skipped before any canvas state changes.
                              if (current.alpha == 0) {
                                 drawResult = 0;
                                 break draw;
                              }

                              // Camera save and restore keep the camera clean for the next item,
                              // while the matching canvas restore below undoes the canvas
                              // transform after drawing.
                              if (current.rotationZ != 0.0F || current.rotationY != 0.0F) {
                                 Canvas canvas = context.canvas;
                                 context.camera.save();
                                 float locationZ = context.locationZ;
                                 if (locationZ != 0.0F) {
                                    context.camera.setLocation(0.0F, 0.0F, locationZ);
                                 }

                                 context.camera.rotateY(-current.rotationY);
                                 context.camera.rotateZ(-current.rotationZ);
                                 context.camera.getMatrix(context.matrix);
                                 // The pre- and post-translation make the rotation pivot on the
                                 // item's top-left corner at (left, top) rather than on the canvas
                                 // origin.
                                 context.matrix.preTranslate(-left, -top);
                                 context.matrix.postTranslate(left, top);
                                 context.camera.restore();
                                 canvas.save();
                                 canvas.concat(context.matrix);
                                 transformed = true;
                              }

                              // Alpha 255 needs no paint, so drawing stays opaque; any other value
                              // is applied to the shared alphaPaint, which is reused for every
                              // item.
                              int alpha = current.alpha;
                              if (alpha != 255) {
                                 alphaPaint = context.paints.alphaPaint;
                                 alphaPaint.setAlpha(alpha);
                              } else {
                                 alphaPaint = null;
                              }
                           } else {
                              alphaPaint = null;
                              transformed = false;
                           }

                           // A paint whose alpha has ended up at 0 draws nothing and gives result
                           // 0.
                           if (alphaPaint == null || alphaPaint.getAlpha() != 0) {
                              TextDrawer textDrawer = context.textDrawer;
                              Canvas canvas = context.canvas;
                              TextPaint textPaint = context.paints.textPaint;
                              Objects.requireNonNull(textDrawer);
                              CacheReference cache = current.cache;
                              boolean cacheDrawn;
                              cached: {
                                 // The cache is read under its own lock so that its bitmap or tile
                                 // grid cannot be swapped while it is being drawn.
                                 if (cache != null) {
                                    BitmapCache bitmapCache = (BitmapCache)cache.getCache();
                                    if (bitmapCache != null) {
                                       synchronized (bitmapCache) {
                                          if (bitmapCache.tiles != null) {
                                             // Draws only the tiles that overlap the canvas.
                                             for (int row = 0; row < bitmapCache.tiles.length; ++row) {
                                                for (int column = 0; column < bitmapCache.tiles[row].length; ++column) {
                                                   Bitmap tile = bitmapCache.tiles[row][column];
                                                   if (tile != null) {
                                                      // Tile positions come from each tile's own size
                                                      // times its index, so tiles are expected to share
                                                      // one size. For example, tile width 256 at column 2
                                                      // with left 100 gives x 612, and on a canvas 600
                                                      // wide that tile is skipped.
                                                      float x = tile.getWidth() * column + left;
                                                      if (!(x > canvas.getWidth()) && !(tile.getWidth() + x < 0.0F)) {
                                                         float y = tile.getHeight() * row + top;
                                                         if (!(y > canvas.getHeight()) && !(tile.getHeight() + y < 0.0F)) {
                                                            canvas.drawBitmap(tile, x, y, alphaPaint);
                                                         }
                                                      }
                                                   }
                                                }
                                             }

                                             cacheDrawn = true;
                                             break cached;
                                          }

                                          // With no tile grid, a single bitmap is drawn at the
                                          // item's top-left corner; a cache holding neither falls
                                          // through to text drawing.
                                          Bitmap bitmap = bitmapCache.bitmap;
                                          if (bitmap != null) {
                                             canvas.drawBitmap(bitmap, left, top, alphaPaint);
                                             cacheDrawn = true;
                                             break cached;
                                          }
                                       }
                                    }
                                 }

                                 cacheDrawn = false;
                              }

                              // The text paints take the item's alpha when one is set; otherwise
                              // the text paint is put back to opaque so that an earlier item's
                              // alpha does not carry over.
                              if (!cacheDrawn) {
                                 if (alphaPaint != null) {
                                    context.paints.textPaint.setAlpha(alphaPaint.getAlpha());
                                    context.paints.outlinePaint.setAlpha(alphaPaint.getAlpha());
                                 } else {
                                    Paint defaultPaint = context.paints.textPaint;
                                    if (defaultPaint.getAlpha() != 255) {
                                       defaultPaint.setAlpha(255);
                                    }
                                 }

                                 Canvas targetCanvas = context.canvas;
                                 // Text drawing holds the context's lock, and the drawer is read
                                 // inside it, so it may be null there and the draw is then
                                 // skipped.
                                 synchronized (context) {
                                    TextDrawer drawer = context.textDrawer;
                                    if (drawer != null) {
                                       drawer.draw(current, targetCanvas, left, top, false, context.paints);
                                    }

                                    drawResult = 2;
                                 }
                              } else {
                                 drawResult = 1;
                              }

                              // Balances the canvas.save made for a rotated type 7 item.
                              if (transformed) {
                                 context.canvas.restore();
                              }
                           } else {
                              drawResult = 0;
                           }
                        } else {
                           drawResult = 0;
                        }
                     }

                     // Only direct text drawing, result 2, notifies the displayed listener here;
                     // cache draws and skipped draws do not.
                     if (drawResult == 1) {
                        Objects.requireNonNull(this.renderConfig);
                     } else if (drawResult == 2) {
                        Objects.requireNonNull(this.renderConfig);
                        Marker listener = DanmakuRenderer.this.danmakuListener;
                        if (listener != null) {
                           ((DanmakuEventSource.DanmakuEventListener)listener).onDanmakuDisplayed(current);
                        }
                     }

                     DanmakuRenderer2.RenderState state = this.renderConfig;
                     current.getType();
                     Objects.requireNonNull(state);
                     DanmakuRenderer2.RenderState drawnState = this.renderConfig;
                     // height is incremented for every item that reaches this point, even when
                     // nothing was drawn.
                     ++drawnState.height;
                     // Once the state is marked as ended, items are still counted but no longer
                     // collected.
                     if (!drawnState.ended) {
                        drawnState.shownItems.add(current);
                     }

                     DanmakuRenderer outerRenderer = DanmakuRenderer.this;
                     DanmakuRenderer2.OnDanmakuShownListener shownListener = outerRenderer.shownListener;
                     // Each item notifies at most once for every change of the expected index: its
                     // stored index is updated first, and then the displayer is asked to refresh.
                     if (shownListener != null) {
                        int displayIndex = current.displayIndex;
                        int expectedIndex = outerRenderer.config.paint.expectedIndex;
                        if (displayIndex != expectedIndex) {
                           current.displayIndex = expectedIndex;
                           DanmakuPlayback.Listener playbackListener = ((ShownListenerImpl)shownListener).playbackController.listener;
                           if (playbackListener != null) {
                              DanmakuPanel.DanmakuDisplayer displayer = ((PlayerRefresher)playbackListener).state.displayer;
                              if (displayer != null) {
                                 displayer.update();
                              }
                           }
                        }
                     }
                  }
               }
            }

            // All non-live paths end with 0 here, except the early return of 1 above.
            result = 0;
         }

         return result;
      }

      @Override
      public final void onStart() {
         // Copies the most recently drawn item into the render state; it stays null when no item
         // has been passed to drawDanmaku yet.
         this.renderConfig.renderer = this.danmaku;
      }
   }
}
