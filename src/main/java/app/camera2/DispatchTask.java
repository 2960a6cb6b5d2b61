/*
 * Runs one of many small deferred actions, chosen by the opcode given at construction, on the obj
 * and param it was built with. Each branch casts both values to the types it needs, so a
 * mismatched pair fails with ClassCastException only when run executes. The branches cover camera
 * capture callbacks, surface release, image saving, view scroll centering and throttled scan
 * result delivery. Opcode 1 wraps an EventPurger around the control, and opcode 12 hands a
 * successful save to an ImageTask. Any opcode outside 0 to 17 reaches the default scan branch.
 */
package app.camera2;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.TotalCaptureResult;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Surface;
import android.view.View;

import androidx.camera.core.h$d;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.strictmode.Violation;

import imaging.ImageTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

import no.nordicsemi.android.support.v18.scanner.b$a_2$a;

public final class DispatchTask implements Runnable {
    /**
     * Values 0 to 17 each have their own case in run; every other value falls to the default
     * branch.
     */
    public final int opcode;
    /**
     * Receiver of the action; its required type depends on opcode.
     */
    public final Object obj;
    /**
     * Second argument of the action; it may be null only where the branch allows it, as opcode 10
     * does.
     */
    public final Object param;

    /**
     * Stores the three values without checking them, so the task can be built on one thread and
     * run later on another.
     */
    public DispatchTask(int opcode, Object obj, Object param) {
        this.opcode = opcode;
        this.obj = obj;
        this.param = param;
    }

    // The opcode selects which deferred action runs on obj and param.
    @Override // java.lang.Runnable
    public final void run() {
        int i = this.opcode;
        switch (i) {
            case 0:
                t.p_2 control = (t.p_2) this.obj;
                a0.g_2 captureCallback = (a0.g_2) this.param;
                // The callback is removed from both collections a and b of the set, so neither
                // keeps a reference to it.
                t.p_2.a_2 callbackSet = control.w_3;
                callbackSet.a.remove(captureCallback);
                callbackSet.b.remove(captureCallback);
                return;
            case 1:
                t.p_2 control2 = (t.p_2) this.obj;
                o0.b.a_2 completer = (o0.b.a_2) this.param;
                long cutoff = control2.r();
                // The EventPurger's h method registers a ResultTimestampPredicate for the cutoff
                // with the control; the wrapped result goes to d0.f_2.f together with the
                // completer and a1.b.j().
                d0.f_2.f(true, o0.b.a(new EventPurger(cutoff, control2)), completer, a1.b.j());
                return;
            case 2:
                t.p_2.b sessionCallback = (t.p_2.b) this.obj;
                TotalCaptureResult totalCaptureResult = (TotalCaptureResult) this.param;
                sessionCallback.getClass();
                // Matching listeners are gathered first and removed after the loop, because
                // removing from a HashSet while iterating it throws
                // ConcurrentModificationException.
                HashSet hashSet = new HashSet();
                for (t.p_2.c_2 resultListener : (HashSet<t.p_2.c_2>) sessionCallback.a) {
                    if (resultListener.a(totalCaptureResult)) {
                        hashSet.add(resultListener);
                    }
                }
                // Skips removeAll when no listener reported true.
                if (!hashSet.isEmpty()) {
                    sessionCallback.a.removeAll(hashSet);
                }
                return;
            case 3:
                ((a0.d1_2.c_2) this.obj).a();
                return;
            case 4:
                ((Surface) this.obj).release();
                ((SurfaceTexture) this.param).release();
                return;
            case 5:
                t.d2_2 sessionOwner = (t.d2_2) this.obj;
                t.a2_2 session = (t.a2_2) this.param;
                sessionOwner.f.q(session);
                return;
            case 6:
                u.f_2.c_2 sessionStateCallback = (u.f_2.c_2) this.obj;
                CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) this.param;
                sessionStateCallback.a.onActive(cameraCaptureSession);
                return;
            case 7:
                u.t_2.b deviceStateCallback = (u.t_2.b) this.obj;
                CameraDevice cameraDevice = (CameraDevice) this.param;
                deviceStateCallback.a.onDisconnected(cameraDevice);
                return;
            case 8:
                ((y.b) this.obj).b((o0.b.a_2) this.param);
                return;
            case 9:
                z.b imageReader = (z.b) this.obj;
                a0.n0_2.a_2 onImageAvailableListener = (a0.n0_2.a_2) this.param;
                imageReader.getClass();
                onImageAvailableListener.b(imageReader);
                return;
            case 10:
                androidx.camera.core.q_2 first = (androidx.camera.core.q_2) this.obj;
                androidx.camera.core.q_2 second = (androidx.camera.core.q_2) this.param;
                androidx.camera.core.e_2.d_2 captureDefaults = androidx.camera.core.e_2.p;
                first.a();
                // The second value is optional; when it is null only the first gets a().
                if (second != null) {
                    second.a();
                    return;
                }
                return;
            case 11:
                androidx.camera.core.h.h_2 captureRequest = (androidx.camera.core.h.h_2) this.obj;
                androidx.camera.core.l_2 image = (androidx.camera.core.l_2) this.param;
                // Reads the saved callback from the request's field e and schedules an m_2 saver
                // on the executor m of its outer instance, passing the image, image.T().c(), the
                // captured val$a to val$d and E.
                h$d savedCallback = (h$d) captureRequest.e;
                savedCallback.this$0.m.execute(new androidx.camera.core.m_2(image, savedCallback.val$a, image.T().c(), savedCallback.val$b,
                        savedCallback.val$c, savedCallback.this$0.E, savedCallback.val$d));
                return;
            case 12:
                androidx.camera.core.m_2 imageSaver = (androidx.camera.core.m_2) this.obj;
                File tempFile = (File) this.param;
                imageSaver.getClass();
                // The error starts as FILE_IO_FAILED and is cleared only where the save counts as
                // done.
                androidx.camera.core.m_2.b imageSaverError = androidx.camera.core.m_2.b.FILE_IO_FAILED;
                tempFile.getClass();
                Uri uri = null;
                String errorText = null;
                Exception exception = null;
                try {
                    imageSaver.w.getClass();
                    imageSaver.w.getClass();
                    File file = imageSaver.w.a;
                    // With no destination file the save counts as done and uri stays null.
                    if (file != null) {
                        // An existing destination is deleted first so renameTo can put the
                        // temporary file in its place.
                        if (file.exists()) {
                            file.delete();
                        }
                        // A failed rename keeps FILE_IO_FAILED and sets the text, but uri is still
                        // built from the destination.
                        if (tempFile.renameTo(file)) {
                            imageSaverError = null;
                        } else {
                            errorText = "Failed to rename file.";
                        }
                        uri = Uri.fromFile(file);
                    } else {
                        imageSaverError = null;
                    }
                } catch (IllegalArgumentException e) {
                    errorText = "Failed to write destination file.";
                    imageSaverError = androidx.camera.core.m_2.b.FILE_IO_FAILED;
                    exception = e;
                } finally {
                    // Runs on every path; after a successful rename the temporary path no longer
                    // exists, so this delete does nothing.
                    tempFile.delete();
                }
                // Failure goes to b with the text and exception, either of which may be null.
                if (imageSaverError != null) {
                    imageSaver.b(imageSaverError, errorText, exception);
                } else {
                    try {
                        // Success is posted to executor x as ImageTask opcode 2 with the uri.
                        imageSaver.x.execute(new ImageTask(2, imageSaver, uri));
                    } catch (RejectedExecutionException e) {
                        z.j0_2.b("ImageSaver",
                                "Application executor rejected executing OnImageSavedCallback.onImageSaved callback. Skipping.");
                    }
                }
                return;
            case 13:
                androidx.camera.core.n_2 imageSource = (androidx.camera.core.n_2) this.obj;
                a0.n0_2.a_2 onImageAvailableListener2 = (a0.n0_2.a_2) this.param;
                imageSource.getClass();
                onImageAvailableListener2.b(imageSource);
                return;
            case 14:
                ((i0.b) ((androidx.camera.core.r_2.h) this.obj)).a((androidx.camera.core.r_2.g_2) this.param);
                return;
            case 15:
                d2.a_2.c_2 policy = (d2.a_2.c_2) this.obj;
                Violation violation = (Violation) this.param;
                d2.a_2.c_2 defaultPolicy = d2.a_2.a;
                Intrinsics.checkNotNullParameter(policy, "$policy");
                Intrinsics.checkNotNullParameter(violation, "$violation");
                policy.getClass();
                throw null;
            case 16:
                Map.Entry entry = (Map.Entry) this.obj;
                n9.a_2 event = (n9.a_2) this.param;
                ((n9.b) entry.getKey()).a(event);
                return;
            case 17:
                View view = (View) this.obj;
                NestedScrollView nestedScrollView = (NestedScrollView) this.param;
                Intrinsics.checkNotNullParameter(view, "$view");
                Intrinsics.checkNotNullParameter(nestedScrollView, "$this_smoothScrollViewToCenter");
                k1.e1_2 rootInsets = k1.g0_2.j_2.a(view);
                b1.b imeInsets = null;
                if (rootInsets != null) {
                    imeInsets = rootInsets.a(8);
                }
                // With no insets the bottom inset counts as 0.
                int bottomInset = imeInsets != null ? imeInsets.d : 0;
                int top = view.getTop();
                int bottom = view.getBottom();
                int height = nestedScrollView.getHeight();
                // Centers the view in the area above the inset, e.g. top 1000, bottom 1200, height
                // 800 and inset 200 give (2200 - 800 + 200) / 2 = 800.
                int centeredY = ((top + bottom) - height + bottomInset) / 2;
                // The deltas move the horizontal scroll back to 0 and the vertical scroll to
                // centeredY; with scrollY 300 and centeredY 800 the view scrolls down by 500.
                nestedScrollView.s(0 - nestedScrollView.getScrollX(), centeredY - nestedScrollView.getScrollY(), false);
                return;
            default:
                b$a_2$a scanCallback = (b$a_2$a) this.obj;
                List list = (List) this.param;
                scanCallback.getClass();
                long realtime = SystemClock.elapsedRealtime();
                // Delivers a batch only when at least g.x minus 5 ms has passed since the last
                // one; with g.x 500, a 1000 and realtime 1495 the test is 1000 <= 1000 and the
                // batch passes.
                if (scanCallback.a <= realtime - scanCallback.this$0.g.x + 5L) {
                    // The time is stored before filtering, so the next interval is measured from
                    // this delivery.
                    scanCallback.a = realtime;
                    // The batch is filtered by the shared scanner's g before reaching c; a batch
                    // that arrives too early is dropped, not queued.
                    ArrayList<rk.g_2> filteredResults = ((no.nordicsemi.android.support.v18.scanner.b) no.nordicsemi.android.support.v18.scanner.a_2.a())
                            .g(list);
                    scanCallback.this$0.c(filteredResults);
                    return;
                }
                return;
        }
    }
}
