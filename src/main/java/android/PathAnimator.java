/*
 * Moves a rectangular item along a path over time. The path is either a straight line from a start
 * point to an end point or a chain of segments built from key points, and the time span
 * totalLength is shared among the segments in proportion to their geometric length. computePoints
 * turns the current time into a position, rescales the path when the attached Progress reports new
 * scale values, and writes left, top, right and bottom into a reused buffer that the getters read.
 * It also interpolates pivotY between two integer values over duration.
 */
package android;

import java.lang.reflect.Array;

import master.flame.danmaku.danmaku.model.BaseAnimator;
import master.flame.danmaku.danmaku.model.DanmakuCallback;
import master.flame.danmaku.danmaku.model.android.DrawContext;

public final class PathAnimator extends BaseAnimator {
    public long duration;
    public float endX;
    public float endY;
    public float heightDelta;
    public int startValue;
    public float startX;
    public long startOffset;
    public float startY;
    /**
     * Source of the scale factors. Its change count and indices are compared against the cached
     * ones to decide when the path must be rescaled.
     */
    public Progress progress;
    public Segment[] subSegments;
    /**
     * Progress state last applied to the path. cachedStart and cachedEnd are also seeded from the
     * draw context in updateTiming.
     */
    public int cachedSegmentLength = 0;
    public int cachedStart = 0;
    public int cachedEnd = 0;
    public boolean smooth = false;
    public long totalLength;
    public float widthDelta;
    /**
     * Holds left, top, right and bottom. The same array is returned from every computePoints call,
     * so callers see it overwritten on the next call.
     */
    public float[] pointsBuffer = new float[4];
    public int endValue;
    public int valueDelta;

    @Override
    public final int getType() {
        return 7;
    }

    @Override
    public final float getLeft() {
        return this.pointsBuffer[0];
    }

    @Override
    public final float getTop() {
        return this.pointsBuffer[1];
    }

    @Override
    public final float getRight() {
        return this.pointsBuffer[2];
    }

    @Override
    public final float getBottom() {
        return this.pointsBuffer[3];
    }

    @Override
    public final void updateTiming(DanmakuCallback callback, boolean orientationOnly) {
        super.updateTiming(callback, orientationOnly);
        // Seeds the cache only while either index is still zero. The callback must be a
        // DrawContext, or the cast throws.
        if (this.cachedStart == 0 || this.cachedEnd == 0) {
            this.cachedStart = ((DrawContext) callback).start;
            this.cachedEnd = ((DrawContext) callback).end;
        }
    }

    /**
     * Requires at least one key point. With a single point, only the start and end are set and any
     * existing segments are kept. Segments must be rebuilt after totalLength changes, because
     * their offsets are derived from it.
     */
    public final void buildSegments(float[][] keyPoints) {
        this.startX = keyPoints[0][0];
        this.startY = keyPoints[0][1];
        this.endX = keyPoints[keyPoints.length - 1][0];
        this.endY = keyPoints[keyPoints.length - 1][1];
        if (keyPoints.length > 1) {
            this.subSegments = new Segment[(keyPoints.length - 1)];
            for (int i = 0; i < this.subSegments.length; i++) {
                this.subSegments[i] = new Segment();
                Segment segment = this.subSegments[i];
                Point start = new Point(keyPoints[i][0], keyPoints[i][1]);
                Point end = new Point(keyPoints[i + 1][0], keyPoints[i + 1][1]);
                segment.startPoint = start;
                segment.endPoint = end;
                segment.deltaX = end.posX - start.posX;
                segment.deltaY = end.posY - start.posY;
            }
            float totalLen = 0.0f;
            for (Segment s : this.subSegments) {
                totalLen += s.computeLength();
            }
            Segment pre = null;
            for (Segment segment : this.subSegments) {
                // Each segment gets a share of totalLength in proportion to its length. Example:
                // lengths 3 and 1 with totalLength 1000 give 750 and 250, so the offsets run 0 to
                // 750 and 750 to 1000. Truncation to long can leave the last end short of
                // totalLength. When all points coincide, the zero total gives NaN, which casts to
                // 0.
                segment.length = (long) ((segment.computeLength() / totalLen) * ((float) this.totalLength));
                segment.startOffset = pre == null ? 0 : pre.endOffset;
                segment.endOffset = segment.startOffset + segment.length;
                pre = segment;
            }
        }
    }

    @Override
    public final float[] computePoints(DanmakuCallback callback, long currentTime) {
        boolean changed;
        long subOffset;
        float newX;
        float xProgress;
        if (!isEnabled()) {
            return null;
        }
        Progress currProg = this.progress;
        // A rescale happens only when the change count differs and at least one index also
        // differs. Matching either condition counts as unchanged.
        if (this.cachedSegmentLength == currProg.changeCount || (this.cachedStart == currProg.startIndex && this.cachedEnd == currProg.endIndex)) {
            changed = false;
        } else {
            changed = true;
        }
        if (changed) {
            float proportionX = currProg.widthValue;
            float proportionY = currProg.heightValue;
            float path0X = this.startX * proportionX;
            float path0Y = this.startY * proportionY;
            float pathLastX = this.endX * proportionX;
            float pathLastY = this.endY * proportionY;
            long totalLen = this.totalLength;
            long savedStartOffset = this.startOffset;
            // The stored coordinates are overwritten with the scaled ones, so each later rescale
            // multiplies values that are already scaled.
            this.startX = path0X;
            this.startY = path0Y;
            this.endX = pathLastX;
            this.endY = pathLastY;
            this.widthDelta = this.endX - this.startX;
            this.heightDelta = this.endY - this.startY;
            this.totalLength = totalLen;
            this.startOffset = savedStartOffset;
            if (!(this.subSegments == null || this.subSegments.length <= 0)) {
                int count = this.subSegments.length;
                float[][] positions = (float[][]) Array.newInstance(float.class, new int[]{count + 1, 2});
                int index = 0;
                for (int i = 0; i < count; i++) {
                    float[] start = new float[2];
                    start[0] = this.subSegments[i].startPoint.posX;
                    start[1] = this.subSegments[i].startPoint.posY;
                    positions[index] = start;
                    index++;
                    float[] end = new float[2];
                    end[0] = this.subSegments[i].endPoint.posX;
                    end[1] = this.subSegments[i].endPoint.posY;
                    positions[index] = end;
                }
                for (int i = 0; i < positions.length; i++) {
                    positions[i][0] = positions[i][0] * proportionX;
                    positions[i][1] = positions[i][1] * proportionY;
                }
                buildSegments(positions);
            }
            this.cachedSegmentLength = currProg.changeCount;
            this.cachedStart = currProg.startIndex;
            this.cachedEnd = currProg.endIndex;
        }
        long elapsed = currentTime - getStartTime();
        if (this.duration > 0 && this.valueDelta != 0) {
            if (elapsed >= this.duration) {
                this.pivotY = this.endValue;
            } else {
                // Linear interpolation, held at endValue once duration has passed. Example:
                // startValue 0, valueDelta 100, duration 1000 and elapsed 250 give 25.
                this.pivotY = this.startValue + ((int) (((float) this.valueDelta) * (((float) elapsed) / ((float) this.duration))));
            }
        }
        float precentX = this.startX;
        float percentY = this.startY;
        long relativeTime = elapsed - this.startOffset;
        // Outside the path's time span the item stays at the start point, or at the end point once
        // relativeTime exceeds totalLength.
        if (this.totalLength <= 0 || relativeTime < 0 || relativeTime > this.totalLength) {
            subOffset = relativeTime;
            if (subOffset > this.totalLength) {
                precentX = this.endX;
                percentY = this.endY;
            }
        } else {
            Segment seg = null;
            if (this.subSegments != null) {
                Segment[] segmentArr = this.subSegments;
                int length = segmentArr.length;
                int index = 0;
                while (true) {
                    if (index >= length) {
                        subOffset = relativeTime;
                        break;
                    }
                    Segment sub = segmentArr[index];
                    subOffset = relativeTime;
                    // Segments are searched in order, and each one passed moves the fallback
                    // position to its end. A time that falls in no segment's range, such as the
                    // truncation gap at the end, leaves the item at the last segment's end.
                    if (relativeTime >= sub.startOffset && relativeTime < sub.endOffset) {
                        seg = sub;
                        break;
                    }
                    precentX = sub.endPoint.posX;
                    percentY = sub.endPoint.posY;
                    index++;
                }
                if (seg != null) {
                    float segDx = seg.deltaX;
                    float dy = seg.deltaY;
                    // Progress within the segment, measured on the same time base as its offsets.
                    float ratio = ((float) (subOffset - seg.startOffset)) / ((float) seg.length);
                    float segStartX = seg.startPoint.posX;
                    float segStartY = seg.startPoint.posY;
                    if (segDx != 0.0f) {
                        // Example: a segment from (0,0) to (100,50) with offsets 250 to 750, at
                        // relativeTime 500, gives ratio 0.5 and position (50,25).
                        newX = (segDx * ratio) + segStartX;
                    } else {
                        newX = segStartX;
                    }
                    if (dy != 0.0f) {
                        precentX = newX;
                        percentY = (dy * ratio) + segStartY;
                    } else {
                        precentX = newX;
                    }
                }
            } else {
                subOffset = relativeTime;
                // Without segments, the item moves along the straight line from start to end.
                if (this.smooth) {
                    // Quadratic ease-out.
                    float linear = ((float) subOffset) / ((float) this.totalLength);
                    // Example: halfway through, linear 0.5 gives 0.75, so the motion starts fast
                    // and slows toward the end. Without smooth, the value would be 0.5.
                    xProgress = (-1.0f * linear) * (linear - 2.0f);
                } else {
                    xProgress = ((float) subOffset) / ((float) this.totalLength);
                }
                if (this.widthDelta != 0.0f) {
                    precentX += this.widthDelta * xProgress;
                }
                if (this.heightDelta != 0.0f) {
                    percentY += this.heightDelta * xProgress;
                }
            }
        }
        this.pointsBuffer[0] = precentX;
        this.pointsBuffer[1] = percentY;
        this.pointsBuffer[2] = this.width + precentX;
        this.pointsBuffer[3] = this.height + percentY;
        setRunning(!isFinished());
        return this.pointsBuffer;
    }

    @Override
    public final void advance(DanmakuCallback callback, float deltaMs) {
        // Ignores deltaMs and recomputes the position from the absolute time held by timing.
        computePoints(callback, this.timing.time);
    }

    public final class Segment {
        public float deltaY;
        public long startOffset;
        public Point endPoint;
        public long endOffset;
        public float deltaX;
        public long length;
        public Point startPoint;

        public final float computeLength() {
            // Euclidean distance between the two points. Example: from (0,0) to (3,4) gives 5.
            return (float) Math.sqrt((double) ((Math.abs(this.endPoint.posX - this.startPoint.posX) * Math.abs(this.endPoint.posX - this.startPoint.posX)) + (Math.abs(this.endPoint.posY - this.startPoint.posY) * Math.abs(this.endPoint.posY - this.startPoint.posY))));
        }
    }

    public final class Point {
        public float posX;
        public float posY;

        public Point(float x, float y) {
            this.posX = x;
            this.posY = y;
        }
    }

    public static final class Progress {
        public float heightValue;
        public int startIndex;
        public int endIndex;
        public float widthValue;
        public int changeCount = 0;

        public Progress(int startIndex, int endIndex, float widthValue, float heightValue) {
            setValues(startIndex, endIndex, widthValue, heightValue);
        }

        public final void setValues(int startIndex, int endIndex, float widthValue, float heightValue) {
            // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0. The
            // fields start at zero, so constructing with width and height both 0 leaves
            // changeCount at 0, while any other values make it 1.
            if (!(Float.compare(this.widthValue, widthValue) == 0 && Float.compare(this.heightValue, heightValue) == 0)) {
                this.changeCount++;
            }
            // The indices are always overwritten, but a change to them alone never counts as a
            // change.
            this.startIndex = startIndex;
            this.endIndex = endIndex;
            this.widthValue = widthValue;
            this.heightValue = heightValue;
        }
    }
}
