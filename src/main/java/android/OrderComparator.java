/*
 * A single Comparator class provides two orderings, picked by kind and exposed as shared
 * singletons. Kind 0 uses SlowMotionData.Segment.BY_START_THEN_END_THEN_DIVISOR, and every other
 * kind orders BaseUrls by priority, then service location. The elements compared must match the
 * type for that kind, or the casts throw ClassCastException.
 */
package android;

import com.google.android.exoplayer2.metadata.mp4.SlowMotionData;
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;

import java.util.Comparator;

public final class OrderComparator implements Comparator {

    public static final OrderComparator  segmentOrder = new OrderComparator(0);

    public static final OrderComparator  baseUrlOrder = new OrderComparator(1);

    public final int kind;

    public OrderComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return SlowMotionData.Segment.BY_START_THEN_END_THEN_DIVISOR.compare((SlowMotionData.Segment) obj, (SlowMotionData.Segment) obj2);
            // Any kind other than 0 lands here, not only 1.
            default:
                BaseUrl first = (BaseUrl) obj, second = (BaseUrl) obj2;
                int byPriority = Integer.compare(first.priority, second.priority);
                return byPriority != 0 ? byPriority : first.serviceLocation.compareTo(second.serviceLocation);
        }
    }
}
