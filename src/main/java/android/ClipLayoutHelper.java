/*
 * Builds danmaku animators that share timing objects and sizes them to the current view.
 * createItem reads the view size from the context and lets updateDimensions recompute
 * targetDuration. It then creates or refreshes the shared FrameTimers and returns a new animator
 * bound to one of them by type. setTrimRange and setTransform configure type-7 animators, and
 * through updateLongestBuffer they keep longestItem and totalDuration current.
 */
package android;

public final class ClipLayoutHelper {

	public MetaSource metaSource;
	public FrameTimer firstItem, longestItem, mainBuffer;
	public int lastVideoWidth = 0;
	public int lastVideoHeight = 0;
	public PathAnimator.Progress scaler = null;
	public float scaleFactor = 1f;
	public long targetDuration = 3800;
	public long totalDuration = 4000;
	
	public final boolean updateDimensions(float width, float height, float scale) {
		// Width and height are compared after truncation to int, and scale is compared by exact
		// float equality.
		boolean unchanged = this.lastVideoWidth == ((int) width) && this.lastVideoHeight == ((int) height) && this.scaleFactor == scale;
		if (!unchanged) {
			// Target duration grows with the scaled width, clamped to 4000..9000 ms
			this.targetDuration = Math.min(9000, ((long) ((width * scale / 682.0f) * 3800.0f)));
			// Example: a width of 1364 at scale 1 gives 1364 / 682 * 3800 = 7600 ms. A width of
			// 500 gives 2785, which is raised to 4000.
			this.targetDuration = Math.max(4000, this.targetDuration);
			this.lastVideoWidth = (int) width;
			this.lastVideoHeight = (int) height;
			this.scaleFactor = scale;
		}
		return !unchanged;
	}
	
	public final void updateTotalDuration() {
	   // A missing timer counts as 0, and the result is never below 3800 or below targetDuration.
	   this.totalDuration = Math.max(3800, Math.max(Math.max(this.mainBuffer == null ? 0 : this.mainBuffer.remaining,
	         this.firstItem == null ? 0 : this.firstItem.remaining), this.longestItem == null ? 0 : this.longestItem.remaining));
	   this.totalDuration = Math.max(this.targetDuration, this.totalDuration);
	}
	
	public final BaseAnimator createItem(int type, DanmakuContext danmakuContext) {
		if (danmakuContext == null) {
			return null;
		}
		DrawContext drawContext = danmakuContext.drawContext;
		this.metaSource = drawContext;
		int width = drawContext.width;
		int height = drawContext.height;
		BaseAnimator item;

		float scale = this.scaleFactor;
		float density = danmakuContext.density;
		float viewWidth = (float) width;
		float viewHeight = (float) height;
		// The old size must be read before updateDimensions overwrites it, because it is the base
		// for scaleX and scaleY.
		int oldWidth = this.lastVideoWidth;
		int oldHeight = this.lastVideoHeight;
		boolean changed = updateDimensions(viewWidth, viewHeight, scale);
		if (this.mainBuffer == null) {
			this.mainBuffer = new FrameTimer(this.targetDuration);
			FrameTimer frameTimer = this.mainBuffer;
			// A new timer gets remaining = duration * density whenever density differs from its
			// speed.
			if (frameTimer.speed != density) {
				frameTimer.speed = density;
				frameTimer.remaining = (long) (((float) frameTimer.duration) * density);
			}
		} else if (changed) {
			// On a size or scale change the timer keeps its speed, and only its duration and
			// remaining are recomputed.
			FrameTimer frameTimer = this.mainBuffer;
			frameTimer.duration = this.targetDuration;
			frameTimer.remaining = (long) (((float) frameTimer.duration) * frameTimer.speed);
		}
		if (this.firstItem == null) {
			this.firstItem = new FrameTimer(3800);
		}
		float scaleX = 1.0f;
		float scaleY = 1.0f;
		if (changed && width > 0) {
			updateTotalDuration();
			// Example: going from 1280x720 to 1920x1080 gives scaleX = scaleY = 1.5. With no
			// earlier size, both stay 1.
			scaleX = oldWidth > 0 && oldHeight > 0 ? viewWidth / ((float) oldWidth) : 1.0f;
			scaleY = oldWidth > 0 && oldHeight > 0 ? viewHeight / ((float) oldHeight) : 1.0f;
			int targetWidth = (int) viewWidth;
			int targetHeight = (int) viewHeight;
			if (this.scaler == null) {
				this.scaler = new PathAnimator.Progress(targetWidth, targetHeight, scaleX, scaleY);
			}
			this.scaler.setValues(targetWidth, targetHeight, scaleX, scaleY);
			if (height > 0) {
				synchronized (this) {
					if (this.scaler != null) {
						this.scaler.setValues(targetWidth, targetHeight, scaleX, scaleY);
					}
				}
			}
		}
		// Types 4 and 5 share firstItem, and types 1 and 6 share mainBuffer. Type 7 shares scaler,
		// and any other type returns null.
		switch (type) {
			case 4:
				item = new TypedRenderer(this.firstItem);
				break;
			case 5:
				item = new BaseTrackRenderer(this.firstItem);
				break;
			case 6:
				item = new AltScrollState(this.mainBuffer);
				break;
			case 7:
				PathAnimator pathAnimator = new PathAnimator();
				item = pathAnimator;
				int itemWidth = (int) viewWidth;
				int itemHeight = (int) viewHeight;
				if (this.scaler == null) {
					this.scaler = new PathAnimator.Progress(itemWidth, itemHeight, scaleX, scaleY);
				}
				this.scaler.setValues(itemWidth, itemHeight, scaleX, scaleY);
				pathAnimator.progress = this.scaler;
				// Every PathAnimator holds the same scaler and records the stamp it had at
				// creation.
				pathAnimator.progressStamp = this.scaler.stamp;
				break;
			case 1:
				item = new TimedScrollState(this.mainBuffer);
				break;
			default:
				return null;
		}

		return item;
	}
	
	public final void setTrimRange(BaseAnimator animator, int startAlpha, int endAlpha, long duration) {
		if (animator.getType() != 7) {
			return;
		}
		PathAnimator pathAnimator = (PathAnimator) animator;
		pathAnimator.startValue = startAlpha ;
		pathAnimator.endValue = endAlpha;
		// Example: a fade from 255 to 0 stores a valueDelta of -255 and leaves alpha untouched,
		// because startAlpha is 255.
		pathAnimator.valueDelta = endAlpha - startAlpha;
		pathAnimator.duration = duration;
		if (startAlpha != 255) {
			animator.alpha = startAlpha;
		}
		updateLongestBuffer(animator);
	}
	
	public final void setTransform(BaseAnimator animator, float startX, float startY, float endX, float endY, long totalLength, long startOffset, float scaleX, float scaleY) {
		if (animator.getType() != 7) {
			return;
		}
		PathAnimator pathAnimator = (PathAnimator) animator;
		pathAnimator.startX = startX * scaleX;
		pathAnimator.startY = startY * scaleY;
		pathAnimator.endX = endX * scaleX;
		pathAnimator.endY = endY * scaleY;
		// The deltas are in scaled space: startX 10 and endX 110 at scaleX 1.5 give 15, 165 and a
		// widthDelta of 150.
		pathAnimator.widthDelta = (endX * scaleX) - (startX * scaleX);
		pathAnimator.heightDelta = (endY * scaleY) - (startY * scaleY);
		pathAnimator.totalLength = totalLength;
		pathAnimator.startOffset = startOffset;
		updateLongestBuffer(animator);
	}
	
	public final void updateLongestBuffer(final BaseAnimator animator) {
		FrameTimer longest = this.longestItem;
		// The first call adopts the animator's timer even if it is null. Later calls replace it
		// only with a timer whose remaining is strictly larger.
		if (longest == null || (animator.frameTimer != null && animator.frameTimer.remaining > longest.remaining)) {
			this.longestItem = animator.frameTimer;
			updateTotalDuration();
		}
	}
}
