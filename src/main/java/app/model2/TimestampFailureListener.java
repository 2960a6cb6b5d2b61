/*
 * When a task fails, writes the timestamp captured at construction into its VisionTracker's
 * lastSeen, ignoring the exception.
 */
package app.model2;

import app.tasks.FailureListener;

public final class TimestampFailureListener implements FailureListener {
    public final VisionTracker owner;
    public final long timestamp;

    @Override
    public final void onFailure(Exception e) {
        VisionTracker owner = this.owner;
        long timestamp = this.timestamp;
        // Stores the construction-time timestamp, not the moment of failure.
        owner.lastSeen.set(timestamp);
    }

    public TimestampFailureListener(VisionTracker owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }
}
