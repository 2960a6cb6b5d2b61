/*
 * Two adapters for session state callbacks. CompositeStateCallback passes each event to every
 * callback in its list, in list order, on the caller's thread. PlatformStateCallback forwards each
 * event to a single platform CameraCaptureSession.StateCallback, passing the framework session
 * unwrapped from the compat wrapper. The composite copies the caller's list into its own at
 * construction, so later changes to that list don't reach it.
 */
package app.camera2;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CompositeStateCallback extends SyncedSession.StateCallback {

    /**
     * Public and mutable; adding or removing while an event is being dispatched makes the iterator
     * throw ConcurrentModificationException.
     */
    public final ArrayList callbacks = new ArrayList();

    public CompositeStateCallback(List<SyncedSession.StateCallback> list) {
        this.callbacks.addAll(list);
    }

    @Override // SyncedSession.StateCallback
    public final void onActive(SyncedSessionImpl session) {
        // An exception from one callback stops the callbacks after it from receiving the event.
        Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            ((SyncedSession.StateCallback) it.next()).onActive(session);
        }
    }

    @Override // SyncedSession.StateCallback
    public final void onCaptureQueueEmpty(SyncedSessionImpl session) {
        Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            ((SyncedSession.StateCallback) it.next()).onCaptureQueueEmpty(session);
        }
    }

    @Override // SyncedSession.StateCallback
    public final void onClosed(SyncedSession session) {
        Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            ((SyncedSession.StateCallback) it.next()).onClosed(session);
        }
    }

    @Override // SyncedSession.StateCallback
    public final void onConfigureFailed(SyncedSession session) {
        Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            ((SyncedSession.StateCallback) it.next()).onConfigureFailed(session);
        }
    }

    @Override // SyncedSession.StateCallback
    public final void onConfigured(SyncedSessionImpl session) {
        Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            ((SyncedSession.StateCallback) it.next()).onConfigured(session);
        }
    }

    @Override // SyncedSession.StateCallback
    public final void onReady(SyncedSessionImpl session) {
        Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            ((SyncedSession.StateCallback) it.next()).onReady(session);
        }
    }

    @Override // SyncedSession.StateCallback
    public final void onSessionFinished(SyncedSession session) {
        Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            ((SyncedSession.StateCallback) it.next()).onSessionFinished(session);
        }
    }

    @Override // SyncedSession.StateCallback
    public final void onSurfacePrepared(SyncedSessionImpl session, Surface surface) {
        Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            ((SyncedSession.StateCallback) it.next()).onSurfacePrepared(session, surface);
        }
    }

    public static final class PlatformStateCallback extends SyncedSession.StateCallback {

        public final CameraCaptureSession.StateCallback callback;

        /**
         * Picks the lightest wrapper: a no-op for an empty list, the lone callback itself for one,
         * and a StateCallbackList for two or more, e.g. three callbacks become one list wrapper.
         */
        public PlatformStateCallback(List<CameraCaptureSession.StateCallback> list) {
            CameraCaptureSession.StateCallback stateCallback;
            if (list.isEmpty()) {
                stateCallback = new NoOpStateCallback();
            } else if (list.size() == 1) {
                stateCallback = (CameraCaptureSession.StateCallback) list.get(0);
            } else {
                stateCallback = new StateCallbackList(list);
            }
            this.callback = stateCallback;
        }

        @Override // SyncedSession.StateCallback
        public final void onActive(SyncedSessionImpl session) {
            // Each forward unwraps getCompatSession().impl.session to get the framework session
            // the platform callback expects.
            this.callback.onActive(session.getCompatSession().impl.session);
        }

        @Override // SyncedSession.StateCallback
        public final void onCaptureQueueEmpty(SyncedSessionImpl session) {
            // Queue-empty and surface-prepared go through compat helper classes instead of calling
            // the callback directly.
            compat.SessionCompatApi26.onCaptureQueueEmpty(this.callback, session.getCompatSession().impl.session);
        }

        @Override // SyncedSession.StateCallback
        public final void onClosed(SyncedSession session) {
            this.callback.onClosed(session.getCompatSession().impl.session);
        }

        @Override // SyncedSession.StateCallback
        public final void onConfigureFailed(SyncedSession session) {
            this.callback.onConfigureFailed(session.getCompatSession().impl.session);
        }

        @Override // SyncedSession.StateCallback
        public final void onConfigured(SyncedSessionImpl session) {
            this.callback.onConfigured(session.getCompatSession().impl.session);
        }

        @Override // SyncedSession.StateCallback
        public final void onReady(SyncedSessionImpl session) {
            this.callback.onReady(session.getCompatSession().impl.session);
        }

        @Override // SyncedSession.StateCallback
        public final void onSessionFinished(SyncedSession session) {
        }

        @Override // SyncedSession.StateCallback
        public final void onSurfacePrepared(SyncedSessionImpl session, Surface surface) {
            compat.SessionCompatApi23.onSurfacePrepared(this.callback, session.getCompatSession().impl.session, surface);
        }
    }
}
