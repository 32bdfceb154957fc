/*
 * Runs a thumbnail request and a full request as one request, tracking a RequestState for each
 * under a lock object supplied by the caller, so a parent coordinator can share that lock. The two
 * child requests are assigned to the public volatile fields after construction and must be set
 * before any call that uses them. Children report back through onRequestSucceeded and
 * onRequestFailed, and they ask canSetImage and the canNotify methods before acting. A decision
 * passes up to the parent first when one exists, so the root coordinator always has the final say.
 */
package android;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

public final class ThumbnailCoordinator implements RequestCoordinator, Request2 {
    public volatile Request2 fullRequest;
    @GuardedBy("requestLock")
    public RequestState fullState;
    @GuardedBy("requestLock")
    public boolean isWaiting;
    /**
     * Every state read and write below happens while holding this object's monitor; isEquivalentTo
     * is the only method that does not take it.
     */
    public final Object lock;
    @Nullable
    public final RequestCoordinator parent;
    public volatile Request2 thumbRequest;
    @GuardedBy("requestLock")
    public RequestState thumbState = RequestState.CLEARED;

    public ThumbnailCoordinator(Object obj, @Nullable RequestCoordinator requestCoordinator) {
        this.lock = obj;
        this.parent = requestCoordinator;
        this.fullState = RequestState.CLEARED;
    }

    /**
     * The thumbnail starts unless the full request has already succeeded or the thumbnail is
     * already running; the full request then starts unless it is already running. isWaiting stays
     * true only while begin runs. Because the monitor is reentrant, a clear() called on this
     * thread from inside thumbRequest.begin() resets it to false, and the full request is then not
     * started.
     */
    @Override
    public final void begin() {
        synchronized (this.lock) {
            this.isWaiting = true;
            try {
                if (!(this.fullState == RequestState.SUCCESS || this.thumbState == RequestState.RUNNING)) {
                    this.thumbState = RequestState.RUNNING;
                    this.thumbRequest.begin();
                }
                if (this.isWaiting && this.fullState != RequestState.RUNNING) {
                    this.fullState = RequestState.RUNNING;
                    this.fullRequest.begin();
                }
            } finally {
                this.isWaiting = false;
            }
        }
    }

    @Override
    public final void clear() {
        // Both states go back to CLEARED before the children are cleared, so any callback they
        // make during clear() sees the reset states.
        synchronized (this.lock) {
            this.isWaiting = false;
            RequestState requestState = RequestState.CLEARED;
            this.thumbState = requestState;
            this.fullState = requestState;
            this.thumbRequest.clear();
            this.fullRequest.clear();
        }
    }

    @Override
    public final boolean isRunning() {
        boolean z;
        synchronized (this.lock) {
            z = this.fullState == RequestState.RUNNING;
        }
        return z;
    }

    @Override
    public final boolean isComplete() {
        boolean z;
        synchronized (this.lock) {
            z = this.fullState == RequestState.SUCCESS;
        }
        return z;
    }

    @Override
    public final boolean isFailed() {
        boolean z;
        synchronized (this.lock) {
            z = this.fullState == RequestState.FAILED;
        }
        return z;
    }

    @Override
    public final void pause() {
        synchronized (this.lock) {
            // Each child is paused, and its state set to PAUSED, only when its current state does
            // not report itself as complete.
            if (!this.thumbState.isComplete()) {
                this.thumbState = RequestState.PAUSED;
                this.thumbRequest.pause();
            }
            if (!this.fullState.isComplete()) {
                this.fullState = RequestState.PAUSED;
                this.fullRequest.pause();
            }
        }
    }

    @Override
    public final boolean isCancelled() {
        boolean z;
        synchronized (this.lock) {
            z = this.thumbRequest.isCancelled() || this.fullRequest.isCancelled();
        }
        return z;
    }

    /**
     * Two coordinators match when their full requests match and their thumbnails match, with a
     * null child matching only a null child.
     */
    @Override
    public final boolean isEquivalentTo(Request2 request2) {
        boolean z = false;
        if (!(request2 instanceof ThumbnailCoordinator)) {
            return false;
        }
        ThumbnailCoordinator thumbnailCoordinator = (ThumbnailCoordinator) request2;
        if ((this.fullRequest == null ? thumbnailCoordinator.fullRequest == null : this.fullRequest.isEquivalentTo(thumbnailCoordinator.fullRequest)) && (this.thumbRequest == null ? thumbnailCoordinator.thumbRequest == null : this.thumbRequest.isEquivalentTo(thumbnailCoordinator.thumbRequest))) {
            z = true;
        }
        return z;
    }

    @Override
    public final boolean canSetImage(Request2 request2) {
        boolean z;
        synchronized (this.lock) {
            RequestCoordinator requestCoordinator = this.parent;
            z = false;
            // Only the full request may set the image, and only while it is not paused; the
            // thumbnail is always refused here.
            if ((requestCoordinator == null || requestCoordinator.canSetImage(this)) && request2.equals(this.fullRequest) && this.fullState != RequestState.PAUSED) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public final boolean canNotifyStatusChanged(Request2 request2) {
        boolean z;
        synchronized (this.lock) {
            RequestCoordinator requestCoordinator = this.parent;
            z = false;
            // The full request may always report status changes, provided the parent agrees; the
            // thumbnail may report only until the full request has succeeded.
            if ((requestCoordinator == null || requestCoordinator.canNotifyStatusChanged(this)) && (request2.equals(this.fullRequest) || this.fullState != RequestState.SUCCESS)) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public final boolean canNotifyCleared(Request2 request2) {
        boolean z;
        synchronized (this.lock) {
            RequestCoordinator requestCoordinator = this.parent;
            z = false;
            // Only the full request may report being cleared, and only while neither child is
            // cancelled.
            if ((requestCoordinator == null || requestCoordinator.canNotifyCleared(this)) && request2.equals(this.fullRequest) && !isCancelled()) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public final void onRequestSucceeded(Request2 request2) {
        synchronized (this.lock) {
            // A thumbnail success only records the state; the parent hears nothing about it.
            if (request2.equals(this.thumbRequest)) {
                this.thumbState = RequestState.SUCCESS;
                return;
            }
            // A full success is passed up to the parent, and a thumbnail that has not finished is
            // cleared because its result is no longer needed.
            this.fullState = RequestState.SUCCESS;
            if (!(this.parent == null || this.parent == null)) {
                this.parent.onRequestSucceeded(this);
            }
            if (!this.thumbState.isComplete()) {
                this.thumbRequest.clear();
            }
        }
    }

    @Override
    public final void onRequestFailed(Request2 request2) {
        synchronized (this.lock) {
            // Any request other than the full one is counted as the thumbnail, so its failure is
            // recorded quietly and the parent is not told.
            if (!request2.equals(this.fullRequest)) {
                this.thumbState = RequestState.FAILED;
                return;
            }
            this.fullState = RequestState.FAILED;
            if (!(this.parent == null || this.parent == null)) {
                // Failure of the full request is reported upward with this coordinator as the
                // failed request.
                this.parent.onRequestFailed(this);
            }
        }
    }

    @Override
    public final RequestCoordinator getRoot() {
        RequestCoordinator requestCoordinator;
        synchronized (this.lock) {
            // Walks up through the parents; a coordinator with no parent is its own root.
            requestCoordinator = this.parent != null ? this.parent.getRoot() : this;
        }
        return requestCoordinator;
    }
}
