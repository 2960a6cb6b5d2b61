/*
 * Runnable that performs one of twelve unrelated deferred actions chosen by kind, with target
 * holding the object it acts on. The camera-side kinds notify closed sessions, dispatch a device
 * callback, stop a handler thread and reopen a camera controller. Others recreate an activity,
 * refresh a stored installation entry under two locks, and perform fragment UI steps such as
 * scrolling to the top, focusing, showing a keyboard or navigating up. Each run executes exactly
 * one branch, and target must have the type its kind casts to.
 */
package app.camera2;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import java.lang.reflect.Method;
import java.util.LinkedHashSet;

import me.direct4.business.parcel.details.ParcelDetailsFragment;
import me.direct4.business.parcel.search.BrasaDexFragment;
import me.direct4.business.sites.search.SiteSearchFragment;
import me.direct4.business.ui.widget.BackspaceEditText;

import navigation.NavigationExtensions;

public final class QueuedActions implements Runnable {
    /**
     * Values 0 to 10 have their own branches; any other value falls into the default branch.
     */
    public final int kind;
    public final Object target;

    public QueuedActions(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Each session in the set is told of its own close through the state callback it
                // holds.
                for (SyncedSession session : (LinkedHashSet<SyncedSession>) this.target) {
                    session.getStateCallback().onClosed(session);
                }
                return;
            case 1:
                compat.CallbackCompat.dispatch(((compat.DeviceWrapper.StateCallbackHolder) this.target).delegate);
                return;
            // quitSafely lets messages already due be handled before the thread's looper stops.
            case 2:
                ((HandlerThread) this.target).quitSafely();
                return;
            case 3:
                CameraController.AvailabilityCallback availabilityCallback = (CameraController.AvailabilityCallback) (camerabase.CameraRegistry.AvailabilityListener) this.target;
                // Reopens, passing false, only when the controller's state is exactly 2; in any
                // other state the availability event is ignored.
                if (availabilityCallback.this$0.state == 2) {
                    availabilityCallback.this$0.reopen(false);
                }
                return;
            case 4:
                Activity activity = (Activity) this.target;
                int initFlag = activitycompat.ActivityHelpers.initFlag;
                // A finishing activity is left alone.
                if (!activity.isFinishing()) {
                    boolean recreated = false;
                    int sdk = Build.VERSION.SDK_INT;
                    // On API 28 and later the framework recreate is used directly.
                    if (sdk >= 28) {
                        Class<?> threadClass = activitycompat.RecreateCompat.threadClass;
                        activity.recreate();
                        recreated = true;
                    } else {
                        Class<?> threadClass = activitycompat.RecreateCompat.threadClass;
                        // The reflective path runs only when at least one stop-method handle
                        // exists and, on API 26 or 27, the relaunch handle too; otherwise
                        // recreated stays false and the plain recreate below runs.
                        boolean relaunchNeeded = sdk == 26 || sdk == 27;
                        if (!(relaunchNeeded && activitycompat.RecreateCompat.relaunchMethod == null)
                                && !(activitycompat.RecreateCompat.legacyStopMethod == null && activitycompat.RecreateCompat.stopMethod == null)) {
                            try {
                                // Token and main-thread object are read reflectively; a null for
                                // either leaves recreated false.
                                Object token = activitycompat.RecreateCompat.tokenField.get(activity);
                                if (token != null) {
                                    Object mainThread = activitycompat.RecreateCompat.mainThreadField.get(activity);
                                    if (mainThread != null) {
                                        Application application = activity.getApplication();
                                        // The lifecycle check is registered and the token-check
                                        // task posted before the relaunch or recreate call is
                                        // made.
                                        activitycompat.RecreateCompat.LifecycleCheck lifecycleCheck = new activitycompat.RecreateCompat.LifecycleCheck(activity);
                                        application.registerActivityLifecycleCallbacks(lifecycleCheck);
                                        Handler mainHandler = activitycompat.RecreateCompat.mainHandler;
                                        mainHandler.post(new activitycompat.TokenCheckTask(lifecycleCheck, token));
                                        boolean useRelaunch = sdk == 26 || sdk == 27;
                                        try {
                                            if (useRelaunch) {
                                                Method relaunchMethod = activitycompat.RecreateCompat.relaunchMethod;
                                                // Passes the token, with null, zero and false
                                                // filling the other arguments.
                                                relaunchMethod.invoke(mainThread, token, null, null, 0, false, null, null, false, false);
                                            } else {
                                                activity.recreate();
                                            }
                                        } catch (Throwable th) {
                                            // On failure the unregister is still posted, so the
                                            // lifecycle check doesn't stay registered, and the
                                            // throwable is rethrown to the outer catch.
                                            activitycompat.RecreateCompat.mainHandler.post(new activitycompat.UnregisterTask(application, lifecycleCheck));
                                            throw th;
                                        }
                                        // Posted rather than run now, so it executes after tasks
                                        // already queued on the main handler, such as the token
                                        // check posted above.
                                        mainHandler.post(new activitycompat.UnregisterTask(application, lifecycleCheck));
                                        recreated = true;
                                    }
                                }
                            } catch (Throwable th) {
                                // any failure falls back to a plain recreate below
                            }
                        }
                    }
                    // Covers every case where the reflective path was skipped, hit a null, or
                    // threw.
                    if (!recreated) {
                        activity.recreate();
                    }
                }
                return;
            case 5:
                installations.InstallationService service = (installations.InstallationService) this.target;
                Object lockObject = installations.InstallationService.LOCK;
                service.getClass();
                persistence.StoredEntry entry;
                // The class-wide LOCK serialises this block within the process, while the
                // ProcessLock from the app context is released in finally, even if read or write
                // throws; acquire may yield null, in which case nothing is released.
                synchronized (installations.InstallationService.LOCK) {
                    appcore.AppInstance app = service.app;
                    app.checkNotDeleted();
                    locking.ProcessLock processLock = locking.ProcessLock.acquire(app.context);
                    try {
                        entry = service.store.read();
                        int status = entry.status;
                        // Only entries with status 1 or 2 get a new id and are written back with
                        // status 3; any other status is kept as read, e.g. status 3 skips the
                        // write.
                        if (status == 2 || status == 1) {
                            String id = service.newId(entry);
                            persistence.EntryStore store = service.store;
                            persistence.StoredEntry.Builder builder = new persistence.StoredEntry.Builder(entry);
                            builder.id = id;
                            builder.setStatus(3);
                            entry = builder.build();
                            store.write(entry);
                        }
                    } finally {
                        if (processLock != null) {
                            processLock.release();
                        }
                    }
                }
                // The cache update and follow-up task run outside both locks, using the entry as
                // written or as read.
                service.updateCache(entry);
                service.executor.execute(new FlaggedTask(2, service, false));
                return;
            case 6:
                listing.ListingFragment listingFragment = (listing.ListingFragment) this.target;
                listing.ListingFragment.Companion listingCompanion = listing.ListingFragment.Companion;
                // Each fragment branch checks its target through NullGuard before touching its
                // binding.
                runtime.NullGuard.checkParameter(listingFragment, "this$0");
                RecyclerView.o_2 layoutManager = listingFragment.getBinding().recycler.getLayoutManager();
                // With no layout manager attached, nothing is scrolled.
                if (layoutManager == null) {
                    return;
                }
                layoutManager.u0(0);
                return;
            case 7:
                form.FormFragment formFragment = (form.FormFragment) this.target;
                reflection.DelegatedProperty<Object>[] formProperties = form.FormFragment.$$delegatedProperties;
                runtime.NullGuard.checkParameter(formFragment, "this$0");
                formFragment.getBinding().input.requestFocus();
                return;
            case 8:
                verification.CodeEntryFragment codeEntryFragment = (verification.CodeEntryFragment) this.target;
                verification.CodeEntryFragment.Companion codeCompanion = verification.CodeEntryFragment.Companion;
                runtime.NullGuard.checkParameter(codeEntryFragment, "this$0");
                BackspaceEditText backspaceEditText = codeEntryFragment.getBinding().edtCode1;
                // The binding field is checked separately before the keyboard is shown for it.
                runtime.NullGuard.checkExpression(backspaceEditText, "binding.edtCode1");
                extensions.ViewExtensions.showCodeKeyboard(backspaceEditText, codeEntryFragment.j0(), true);
                return;
            case 9:
                ParcelDetailsFragment parcelDetailsFragment = (ParcelDetailsFragment) this.target;
                reflection.DelegatedProperty<Object>[] detailsProperties = ParcelDetailsFragment.$$delegatedProperties;
                runtime.NullGuard.checkParameter(parcelDetailsFragment, "this$0");
                NavigationExtensions.findNavController(parcelDetailsFragment).navigateUp();
                return;
            case 10:
                BrasaDexFragment brasaDexFragment = (BrasaDexFragment) this.target;
                reflection.DelegatedProperty<Object>[] searchProperties = BrasaDexFragment.$$delegatedProperties;
                runtime.NullGuard.checkParameter(brasaDexFragment, "this$0");
                TextInputEditText textInputEditText = brasaDexFragment.getBinding().edtSearch;
                runtime.NullGuard.checkExpression(textInputEditText, "binding.edtSearch");
                extensions.ViewExtensions.showKeyboard(textInputEditText, brasaDexFragment.X(), true);
                return;
            default:
                // Every kind not matched above lands here, so target must be a SiteSearchFragment
                // for all of them.
                SiteSearchFragment siteSearchFragment = (SiteSearchFragment) this.target;
                reflection.DelegatedProperty<Object>[] siteProperties = SiteSearchFragment.$$delegatedProperties;
                runtime.NullGuard.checkParameter(siteSearchFragment, "this$0");
                TextInputEditText textInputEditText2 = siteSearchFragment.getBinding().edtSearch;
                runtime.NullGuard.checkExpression(textInputEditText2, "binding.edtSearch");
                extensions.ViewExtensions.showKeyboard(textInputEditText2, siteSearchFragment.X(), true);
                return;
        }
    }
}
