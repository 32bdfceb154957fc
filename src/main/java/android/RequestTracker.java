/*
 * Tracks requests in two sets: a weakly held set of all requests and a strongly held set of
 * requests parked while paused. restartRequests clears each request that has neither failed nor
 * completed, then begins it again or, if isPaused is set, parks it. removeRequest takes a request
 * out of both sets and clears it only if either set held it.
 */
package android;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;
import com.bumptech.glide.util.Util;

public final class RequestTracker {
    /**
     * Backed by a WeakHashMap, so a request that nothing else references can leave this set
     * without any removeRequest call.
     */
    public final Set<Request2> requests = Collections.newSetFromMap(new WeakHashMap());
    public final HashSet waitingRequests = new HashSet();
    public boolean isPaused;

    public final void restartRequests() {
        for (Request2 request : (ArrayList<Request2>) Util.getSnapshot(this.requests)) {
            if (!request.isFailed() && !request.isComplete()) {
                request.clear();
                if (!this.isPaused) {
                    request.begin();
                } else {
                    this.waitingRequests.add(request);
                }
            }
        }
    }

    public final boolean removeRequest(@Nullable Request2 request) {
        boolean remove;
        if (request == null) {
            // A null request counts as removed: it returns true and clears nothing.
            return true;
        }
        boolean z = false;
        remove = this.requests.remove(request);
        // Both removals always run, because the waiting-set call comes before the short-circuit;
        // the result is true if either set held the request.
        if (this.waitingRequests.remove(request) || remove) {
            z = true;
        }
        if (z) {
            request.clear();
        }
        return z;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append("{numRequests=");
        sb.append(this.requests.size());
        sb.append(", isPaused=");
        sb.append(this.isPaused);
        sb.append("}");
        return sb.toString();
    }
}
