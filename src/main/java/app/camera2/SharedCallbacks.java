/*
 * Single class implementing many callback interfaces, where target holds the object each callback
 * acts on and kind chooses a branch in the two methods that have several, g and attachCompleter.
 * The other methods ignore kind and each casts target to its own type, so an instance fits only
 * the one interface it was created for. Handlers cover window insets, grouping event metadata from
 * a cursor, location permission results, fragment filter results, event forwarding, latch release,
 * swipe refresh and camera future completers.
 */
package app.camera2;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import me.direct4.business.dashboard.parcels.DashboardParcelsFragment;
import me.direct4.business.parcel.grabs.UpForGrabsFragment;

public final class SharedCallbacks implements futures.FutureAdapter.Resolver, CameraCallbacks.Listener, androidx.camera.core.h.i_2.b, scheduling.Scheduler.Callback, eventstore.EventStore.Step, events.EventReceiver, tasks.TaskContinuation, SwipeRefreshLayout.f_2, androidx.fragment.app.h0_2, androidx.activity.result.b, insets.InsetsListener {
    public final int kind;
    public final Object target;

    public SharedCallbacks(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // insets.InsetsListener
    public final void onApplyInsets(View view, viewcompat.InsetsCompat insetsCompat, insets.InitialPadding initialPadding) {
        DashboardParcelsFragment dashboardParcelsFragment = (DashboardParcelsFragment) this.target;
        reflection.DelegatedProperty<Object>[] properties = DashboardParcelsFragment.$$delegatedProperties;
        runtime.NullGuard.checkParameter(dashboardParcelsFragment, "this$0");
        runtime.NullGuard.checkParameter(view, "<anonymous parameter 0>");
        graphicscompat.InsetValues statusBars = insetsCompat.getInsets(1);
        runtime.NullGuard.checkExpression(statusBars, "insets.getInsets(WindowI\u2026Compat.Type.statusBars())");
        // Writes the top inset into the spacer's existing layout params as its height.
        dashboardParcelsFragment.getBinding().statusBarSpacer.getLayoutParams().height = statusBars.top;
    }

    @Override // eventstore.EventStore.Step
    public final Object apply(Object obj) {
        // Groups cursor rows into target by the long in column 0, creating each set on first
        // sight; columns 1 and 2 form the entry. E.g. rows (5,a,x) and (5,b,y) give key 5 a set of
        // two entries. Returns null; the output is the changed map.
        Map map = (Map) this.target;
        Cursor cursor = (Cursor) obj;
        encoding.PayloadEncoding defaultEncoding = eventstore.EventStore.DEFAULT_ENCODING;
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            Set set = (Set) map.get(Long.valueOf(eventId));
            if (set == null) {
                set = new HashSet();
                map.put(Long.valueOf(eventId), set);
            }
            set.add(new eventstore.EventStore.MetadataEntry(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    @Override // androidx.activity.result.b
    public final void b(Object obj) {
        finder.LocationFragment locationFragment = (finder.LocationFragment) this.target;
        Map map = (Map) obj;
        finder.LocationFragment.Companion companion = finder.LocationFragment.Companion;
        runtime.NullGuard.checkParameter(locationFragment, "this$0");
        runtime.NullGuard.checkExpression(map, "permissions");
        // An empty permission map counts as all granted; the loop stops at the first denied entry,
        // e.g. fine true and coarse false leave the sort order unchanged.
        boolean allGranted = true;
        if (!map.isEmpty()) {
            Iterator it = map.entrySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (!((Boolean) ((Map.Entry) it.next()).getValue()).booleanValue()) {
                    allGranted = false;
                    break;
                }
            }
        }
        // The sort switches to NEAREST only when every requested permission was granted.
        if (allGranted) {
            locationFragment.setSortOrder(parcel.sort.SortOrder.NEAREST);
        }
    }

    @Override // androidx.fragment.app.h0_2
    public final void c(String requestKey, Bundle bundle) {
        functions.BiCallback listener = (functions.BiCallback) this.target;
        runtime.NullGuard.checkParameter(listener, "$listener");
        runtime.NullGuard.checkParameter(requestKey, "<anonymous parameter 0>");
        // The new filter state goes through NullGuard.checkValue, while the old state is passed to
        // the listener without any check.
        Parcelable parcelable = bundle.getParcelable("RESULT_ARGS_NEW_FILTER_STATE");
        runtime.NullGuard.checkValue(parcelable);
        listener.invoke(parcelable, bundle.getParcelable("RESULT_ARGS_OLD_FILTER_STATE"));
    }

    /**
     * The bundle is passed to the forwarder's receiver unchanged.
     */
    @Override // events.EventReceiver
    public final void onEvent(Bundle bundle) {
        ((analytics.EventForwarder) this.target).receiver.onEvent(bundle);
    }

    @Override // tasks.TaskContinuation
    public final Object then(tasks.PendingTask task) {
        CountDownLatch countDownLatch = (CountDownLatch) this.target;
        ExecutorService executorService = workers.SharedExecutors.POOL;
        // Counts the latch down once per completed task; the task itself is never inspected.
        countDownLatch.countDown();
        return null;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.f_2
    public final void g() {
        // Kind 11 refreshes the deliveries list; every other kind refreshes the up-for-grabs list.
        switch (this.kind) {
            case 11:
                deliveries.DeliveriesFragment deliveriesFragment = (deliveries.DeliveriesFragment) this.target;
                deliveries.DeliveriesFragment.Companion companion = deliveries.DeliveriesFragment.Companion;
                runtime.NullGuard.checkParameter(deliveriesFragment, "this$0");
                deliveriesFragment.getViewModel().onAction(deliveries.DeliveriesAction.Refresh.INSTANCE);
                return;
            default:
                UpForGrabsFragment upForGrabsFragment = (UpForGrabsFragment) this.target;
                reflection.DelegatedProperty<Object>[] properties = UpForGrabsFragment.$$delegatedProperties;
                runtime.NullGuard.checkParameter(upForGrabsFragment, "this$0");
                upForGrabsFragment.getViewModel().onAction(grabs.GrabsAction.Refresh.INSTANCE);
                return;
        }
    }

    @Override // futures.FutureAdapter.Resolver
    public final String attachCompleter(futures.FutureAdapter.Completer completer) {
        // Kinds 4 and 5 have their own cases after default; any kind other than 0, 1, 4 and 5
        // reaches default, which stores the completer in target's k.
        switch (this.kind) {
            case 0:
                CameraControlCore controlCore = (CameraControlCore) this.target;
                // The completer is passed with the control to a ControlTasks of kind 1, queued on
                // the control's executor.
                controlCore.executor.execute(new ControlTasks(1, controlCore, completer));
                return "updateSessionConfigAsync";
            case 1:
                ((CapturePipeline.ResultListener) this.target).completer = completer;
                return "waitFor3AResult";
            default:
                ((androidx.camera.view.e_2) this.target).k.set(completer);
                return "textureViewImpl_waitForNextFrame";
            case 4:
                DeferrableSurface deferrableSurface = (DeferrableSurface) this.target;
                synchronized (deferrableSurface.a) {
                    // Written under deferrableSurface.a, so code reading it under the same lock
                    // sees the completer.
                    deferrableSurface.d = completer;
                }
                return "DeferrableSurface-termination(" + deferrableSurface + ")";
            case 5:
                // Links target to the completer with the first flag false on the direct executor;
                // the label embeds target's string form.
                futureutils.FutureChains.propagate(false, (concurrent.AsyncResult) this.target, completer, threads.ExecutorSource.directExecutor());
                return "nonCancellationPropagating[" + ((concurrent.AsyncResult) this.target) + "]";
        }
    }
}
