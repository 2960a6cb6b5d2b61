/*
 * Implements many callback interfaces in one class and picks the behaviour of each override by the
 * integer kind given at construction. Each branch casts target, and usually the incoming argument,
 * to the type that branch expects, so a mismatched kind and target surfaces as a
 * ClassCastException only when the callback fires. The branches cover camera provider setup and
 * preview state, recording dropped-event rows from a cursor, permission and dialog results,
 * Crashlytics analytics registration, locked store work, task result forwarding, capture requests
 * and lifecycle observer attachment. No state is kept beyond kind and target.
 */
package app.camera2

import access.AccessRequestFragment
import analytics.AnalyticsEventListener
import analytics.DeferredAnalytics
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultCallback
import androidx.camera.lifecycle.d_2
import androidx.camera.view.PreviewView
import androidx.camera.view.a_2
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import appcontext.AppContexts
import bindings.BindingDelegate
import camerax.CameraRuntime
import components.Registry
import connector.AnalyticsHub
import app.ui.actions.AlertDialogFragment
import eventlog.OriginEventLogger
import events.BlockingEventLogger
import events.BreadcrumbReceiver
import futures.FutureBridge
import inject.DeferredValue
import inject.InstanceProvider
import interop.CaptureOptionsControl
import java.io.Serializable
import java.util.Objects
import java.util.concurrent.TimeUnit
import logging.CrashLog
import mapping.Mapper
import me.direct4.business.design.util.FragmentViewBindingDelegateObserver
import me.direct4.business.sites.open.OpenBoxViewModel
import me.direct4.business.sites.update.UpdateBoxViewModel
import me.direct4.business.ui.util.AutoClearedValue
import me.direct4.business.ui.util.AutoClearedValueObserver
import metrics.DroppedEvent
import openbox.OpenBoxFragment
import app.openbox.OpenBoxEvent
import events.ParcelSortBottomSheet
import permission.PermissionRequestFragment
import scheduling.ContextRescheduler
import sorting.ParcelSortOrder
import store.EventCleaner
import store.EventStore
import sync.LockGuard
import tasks.PendingResult
import tasks.ResultSource
import tasks.ResultStep
import updatebox.UpdateBoxFragment
import app.boxupdate.UpdateBoxEvent

/** Shared callback whose behaviour is selected by [kind]. */
class MultiCallback2(val kind: Int, val target: Any?) : FutureBridge.RequestHandler,
    Mapper, Registry.Listener, LockGuard.GuardedWork,
    EventStore.RowMapper, DeferredValue.ReadyHandler, ResultStep,
        FragmentResultListener,
    ActivityResultCallback<Any?>,
    Observer<Any?>

{
    override fun apply(i1: Any?): Any? {
        when (kind) {
            2 -> {
                val context: Context = target as Context
                val runtime: CameraRuntime = i1 as CameraRuntime
                // Mutates the shared d_2.f instance rather than a copy, so callers holding that
                // same instance see the runtime assigned here.
                val provider: d_2 = d_2.f
                provider.e = runtime
                AppContexts.from(context)
                return provider
            }

            3 -> {
                val observer: a_2 = target as a_2
                observer.a(PreviewView.StreamState.STREAMING)
                return null
            }

            else -> {
                val store = target as EventStore
                val cursor = i1 as Cursor
                // Reads column 0 as the dropped count and column 1 as the log source, recording
                // each row under MAX_RETRIES_REACHED; an empty cursor records nothing, and the
                // cursor is left open for its owner to close.
                while (cursor.moveToNext()) {
                    val count = cursor.getInt(0)
                    val logSource = cursor.getString(1)
                    store.recordDropped(count, DroppedEvent.Reason.MAX_RETRIES_REACHED, logSource)
                }
                return null
            }
        }
    }

    /**
     * Kinds 11 and 15 expect a single Boolean result, while 13, 16 and every other kind expect a
     * map of permission to granted flag; a denial does nothing in all branches.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            11 -> {
                val fragment = target as PermissionRequestFragment
                val granted: Boolean = result as Boolean
                if (granted) {
                    fragment.onPermissionGranted()
                }
            }

            13 -> {
                val sheet = target as ParcelSortBottomSheet
                val m: Map<String, Boolean> = result as Map<String, Boolean>
                // proceeds only when every requested permission was granted
                if (m.values.all { isGranted: Boolean -> isGranted }) {
                    sheet.selectSort(ParcelSortOrder.FARTHEST)
                }
            }

            15 -> {
                val fragment = target as AccessRequestFragment
                val granted: Boolean = result as Boolean
                if (granted) {
                    fragment.onAccessGranted()
                }
            }

            16 -> {
                val fragment = target as OpenBoxFragment
                val m: Map<String, Boolean> = result as Map<String, Boolean>
                // all() returns true on an empty map, so an empty result still submits EventA.
                if (m.values.all { isGranted: Boolean -> isGranted }) {
                    (fragment.viewModel.value as OpenBoxViewModel).submitAction(OpenBoxEvent.EventA)
                }
            }

            else -> {
                val fragment = target as UpdateBoxFragment
                val m: Map<String, Boolean> = result as Map<String, Boolean>
                // Same all-granted check as above; on success the update screen's view model is
                // asked to reload.
                if (m.values.all { isGranted: Boolean -> isGranted }) {
                    (fragment.viewModel.value as UpdateBoxViewModel).submitAction(UpdateBoxEvent.ReloadEvent)
                }
            }
        }
    }

    /**
     * Kind 10 ignores the key and bundle and just runs target; other kinds unpack a dialog result
     * and an optional extra from fixed bundle keys.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            10 -> {
                val listener = target as () -> Unit
                listener()
            }

            else -> {
                val listener = target as (AlertDialogFragment.AlertResult, Serializable?) -> Unit
                // If the bundle lacks this key the cast of null to the non-null AlertResult type
                // throws, whereas the extra below may be null.
                val dialogResult = result.getSerializable("RESULT_ARGS_DIALOG_RESULT") as AlertDialogFragment.AlertResult
                listener(dialogResult, result.getSerializable("RESULT_ARGS_RESULT_EXTRA"))
            }
        }
    }

    /**
     * Ignores kind, so target must be a DeferredAnalytics whenever this is called. Registration is
     * tried under the "clx" origin first and falls back to "crash", warning only when the fallback
     * succeeds.
     */
    override fun onAnalyticsAvailable(analyticsConnector: InstanceProvider) {
        val proxy = target as DeferredAnalytics
        val log = CrashLog.instance
        log.debug("AnalyticsConnector now available.")
        val hub = analyticsConnector.get() as AnalyticsHub
        val originLogger = OriginEventLogger(hub)
        val listener = AnalyticsEventListener()
        var registration = hub.register("clx", listener)
        // A null registration is treated as failure and triggers the fallback origin.
        if (registration == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                    null)
            }
            registration = hub.register("crash", listener)
            if (registration != null) {
                Log.w("FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null)
            }
        }
        if (registration != null) {
            log.debug("Registered Firebase Analytics listener.")
            val receiver = BreadcrumbReceiver()
            val blockingLogger = BlockingEventLogger(originLogger, TimeUnit.MILLISECONDS)
            // Holds proxy's monitor while copying its handlers and publishing the new receiver and
            // logger, so code that also synchronizes on proxy sees either none or all of these
            // updates.
            synchronized(proxy) {
                for (handler in proxy.breadcrumbHandlers) {
                    receiver.addHandler(handler)
                }
                // Listener and proxy end up sharing the same receiver and logger instances.
                listener.breadcrumbReceiver = receiver
                listener.eventLogger = blockingLogger
                proxy.breadcrumbReceiver = receiver
                proxy.eventLogger = blockingLogger
            }
        } else {
            log.warn("Could not register Firebase Analytics listener; a listener is already registered.", null)
        }
    }

    /**
     * Kind 5 returns whatever the cleaner returns; other kinds schedule each active context loaded
     * from the store with argument 1 and return null.
     */
    override fun runLocked(): Any? {
        when (kind) {
            5 -> return (target as EventCleaner).cleanUp()

            else -> {
                val rescheduler = target as ContextRescheduler
                for (session in rescheduler.eventStore.loadActiveContexts()) {
                    rescheduler.scheduler.schedule(session, 1)
                }
                return null
            }
        }
    }

    /**
     * Ignores kind and copies a finished task's outcome onto target, the result on success and
     * otherwise its exception; requireNonNull throws NullPointerException if a failed task carries
     * no exception.
     */
    override fun then(task: PendingResult): Any? {
        val source = target as ResultSource
        if (task.isSuccessful) {
            source.setResult(task.result)
        } else {
            val error = task.exception
            Objects.requireNonNull(error)
            source.setException(error)
        }
        return null
    }

    /**
     * Returns a label naming the request. Kind 0 enables the torch against sink on the calling
     * thread; other kinds submit the clearing work to control's executor through MultiRunnable
     * kind 3, so it runs on that executor instead.
     */
    override fun onCaptureRequest(sink: FutureBridge.ResultSink): String {
        when (kind) {
            0 -> {
                val request = target as CameraControlImpl.TorchRequest
                request.control.torchControl.enableTorch(sink, true)
                return "TorchOn"
            }

            else -> {
                val control = target as CaptureOptionsControl
                control.executor.execute(MultiRunnable(3, control, sink))
                return "clearCaptureRequestOptions"
            }
        }
    }

    /**
     * Each non-null emission adds a fresh observer, so emitting the same owner twice registers two
     * observers.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            14 -> {
                val delegate = target as BindingDelegate
                // Kind 14 requires a non-null owner and throws on null, while the other branch
                // skips a null owner.
                val owner = value as LifecycleOwner
                owner.lifecycle.addObserver(FragmentViewBindingDelegateObserver(delegate))
            }

            else -> {
                val clearedValue = target as AutoClearedValue
                val owner = value as LifecycleOwner?
                owner?.lifecycle?.addObserver(AutoClearedValueObserver(clearedValue))
            }
        }
    }
}
