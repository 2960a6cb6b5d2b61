/*
 * Holds the latest value of some constraint and tells registered listeners when it changes.
 * Subclasses supply `getState`, `startTracking` and `stopTracking`. `setState` records a change
 * under `lock` and posts the notification to the task executor.
 */
package app.work.constraints;

import android.content.Context;

import logging.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

import constraints.ConstraintListener;

import tasks.TaskExecutor;
import tasks.TaskExecutorFactory;

public abstract class ConstraintTracker<T> {
    public static final String TAG = Logger2.tag("ConstraintTracker");
    public final Context appContext;
    public T state;
    public final TaskExecutorFactory taskExecutor;
    /**
     * Guards both `state` and the snapshot of `listeners` taken in `setState`.
     */
    public final Object lock = new Object();
    public final LinkedHashSet listeners = new LinkedHashSet();

    public abstract T getState();

    public abstract void startTracking();

    public abstract void stopTracking();

    public ConstraintTracker(Context context, TaskExecutorFactory taskExecutorFactory) {
        this.appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutorFactory;
    }

    /**
     * A value equal to the current one, by identity or `equals`, is ignored, and null to null is a
     * no-op. Listeners are copied inside the lock, so the posted task walks a snapshot.
     */
    public final void setState(final T t) {
        synchronized (this.lock) {
            T t2 = this.state;
            if (t2 != t && (t2 == null || !t2.equals(t))) {
                this.state = t;
                final ArrayList arrayList = new ArrayList(this.listeners);
                ((TaskExecutor) this.taskExecutor).executor.execute(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            ((ConstraintListener) it.next()).onStateChanged(ConstraintTracker.this.state);
                        }
                    }
                });
            }
        }
    }
}
