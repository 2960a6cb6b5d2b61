/*
 * Bundles a kind code and two payload objects into one callback that either passes a deferred
 * value to two handlers or, as a future resolver, starts one of three camera jobs. attachCompleter
 * branches on kind: 0 adds a completer-backed callback to a still-capture request builder, 1
 * queues runtime initialisation on the runtime's executor, and any other kind validates, builds
 * and submits the still-capture requests for a take-picture call. Each branch hands the completer
 * on to code that completes it later. The returned string only labels the future.
 */
package app.camera2;

import android.content.Context;
import android.os.SystemClock;

import androidx.camera.core.impl.CameraControlInternal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executor;

public final class CameraResolvers implements futures.FutureAdapter.Resolver, deferred.DeferredValue.Handler {
    /**
     * Selects the branch in attachCompleter; handle ignores it.
     */
    public final int kind;
    /**
     * first and second are cast differently per branch, so a kind paired with payloads of other
     * types fails with ClassCastException when called.
     */
    public final Object first;
    public final Object second;

    public CameraResolvers(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // deferred.DeferredValue.Handler
    public final void handle(deferred.ValueProvider provider) {
        // handle needs both payloads to be handlers whatever the kind; the first always receives
        // the provider before the second.
        deferred.DeferredValue.Handler firstHandler = (deferred.DeferredValue.Handler) this.first;
        deferred.DeferredValue.Handler secondHandler = (deferred.DeferredValue.Handler) this.second;
        firstHandler.handle(provider);
        secondHandler.handle(provider);
    }

    @Override // futures.FutureAdapter.Resolver
    public final String attachCompleter(futures.FutureAdapter.Completer completer) {
        switch (this.kind) {
            case 0:
                CapturePipeline.Pipeline pipeline = (CapturePipeline.Pipeline) this.first;
                // getClass() serves only as a null check: a null pipeline throws
                // NullPointerException before the builder gets its callback.
                pipeline.getClass();
                ((camerabase.RequestConfig.Builder) this.second).addCallback(new CaptureCompleterCallback(completer));
                return "submitStillCapture";
            case 1:
                cameracore.CameraRuntime cameraRuntime = (cameracore.CameraRuntime) this.first;
                Context context = (Context) this.second;
                Executor executor = cameraRuntime.executor;
                // The time is read on the caller's thread, before the task waits in the executor's
                // queue.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                executor.execute(new cameracore.InitTask(cameraRuntime, context, executor, completer, elapsedRealtime));
                return "CameraX initInternal";
            default:
                androidx.camera.core.h capture = (androidx.camera.core.h) this.first;
                androidx.camera.core.h.h_2 request = (androidx.camera.core.h.h_2) this.second;
                // The image listener that forwards to the completer is registered before any
                // request is built or issued.
                capture.z_3.n(new cameracore.ImageListenerBridge(completer), threads.ExecutorSource.mainExecutor());
                // capture.o is filled lazily under its own lock, so concurrent calls create its
                // value at most once.
                synchronized (capture.o) {
                    if (capture.o.get() == null) {
                        capture.o.set(capture.B());
                    }
                }
                cameracore.CameraLog.debug("ImageCapture", "issueTakePicture");
                ArrayList requests = new ArrayList();
                concurrent.AsyncResult result;
                // Labelled block: each validation failure assigns a failed future to result and
                // breaks out, so the callback and cancel wiring below run for success and failure
                // alike.
                build:
                {
                    camerabase.StageBundle bundle;
                    String tagKey;
                    if (capture.A != null) {
                        bundle = capture.z(cameracore.StageBundles.createDefault());
                        // With A set but no w, more than one stage is rejected; e.g. a bundle of 2
                        // stages with w null yields this first error.
                        if (capture.w == null && ((cameracore.StageBundles.ListStageBundle) bundle).stages.size() > 1) {
                            result = new futureutils.ImmediateFuture.Failed<>(new IllegalArgumentException("No CaptureProcessor can be found to process the images captured for multiple CaptureStages."));
                            break build;
                        }
                        // Stage count is capped by capture.v; e.g. v = 1 with 2 stages fails here
                        // even when w is set.
                        if (((cameracore.StageBundles.ListStageBundle) bundle).stages.size() > capture.v) {
                            result = new futureutils.ImmediateFuture.Failed<>(new IllegalArgumentException("ImageCapture has CaptureStages > Max CaptureStage size"));
                            break build;
                        }
                        // The bundle reaches A and the tag key is read only after both checks
                        // pass, so a rejected bundle never reaches A.
                        capture.A.a(bundle);
                        tagKey = capture.A.o;
                    } else {
                        bundle = capture.z(cameracore.StageBundles.createDefault());
                        if (((cameracore.StageBundles.ListStageBundle) bundle).stages.size() > 1) {
                            result = new futureutils.ImmediateFuture.Failed<>(new IllegalArgumentException("ImageCapture have no CaptureProcess set with CaptureBundle size > 1."));
                            break build;
                        }
                        // Without A, no tag is written on any request.
                        tagKey = null;
                    }
                    // One request per stage, built in a fixed order: template type and options
                    // from capture.t, callbacks, the surface, rotation, JPEG quality, then the
                    // stage's own options last.
                    for (camerabase.CaptureStep stage : ((cameracore.StageBundles.ListStageBundle) bundle).stages) {
                        camerabase.RequestConfig.Builder builder = new camerabase.RequestConfig.Builder();
                        camerabase.RequestConfig template = capture.t;
                        builder.templateType = template.templateType;
                        builder.addOptions(template.options);
                        builder.addCallbacks(Collections.unmodifiableList(capture.y.f));
                        builder.surfaces.add(capture.C);
                        // the rotation option is left out while the device quirk is present
                        if (((quirks.ImageRotationQuirk) quirks.DeviceQuirks.QUIRKS.get(quirks.ImageRotationQuirk.class)) == null) {
                            builder.options.insertOption(camerabase.RequestConfig.OPTION_ROTATION, request.a);
                        }
                        builder.options.insertOption(camerabase.RequestConfig.OPTION_JPEG_QUALITY, request.b);
                        builder.addOptions(stage.getRequest().options);
                        if (tagKey != null) {
                            stage.getId();
                            // Every request gets the same tag key mapped to 0.
                            builder.tags.map.put(tagKey, 0);
                        }
                        // capture.B is added after the callbacks copied from capture.y.f.
                        builder.addCallback(capture.B);
                        requests.add(builder.build());
                    }
                    CameraControlInternal control;
                    // The camera is read under capture.b_3; with no camera bound,
                    // CameraControlInternal.a is used, so submission still yields a future.
                    synchronized (capture.b_3) {
                        camerabase.CameraUnit camera = capture.j;
                        if (camera == null) {
                            control = CameraControlInternal.a;
                        } else {
                            control = camera.getControl();
                        }
                    }
                    // All requests go in one call with capture.n and capture.p, and the result is
                    // mapped by ResultMappers of kind 1 on the direct executor.
                    result = futureutils.FutureChains.transform(control.c(capture.n, capture.p, requests), new ResultMappers(1), threads.ExecutorSource.directExecutor());
                }
                // Runs on capture.s for both the submitted future and a failed-validation future,
                // with the completer passed on.
                futureutils.FutureChains.addCallback(result, new androidx.camera.core.i_2(capture, completer), capture.s);
                // A CancelTask over result is registered on the completer's future and runs
                // directly when that future finishes; if the completer holds no future, nothing is
                // registered.
                cameracore.CancelTask cancelTask = new cameracore.CancelTask(result, 0);
                concurrency.DirectExecutor directExecutor = threads.ExecutorSource.directExecutor();
                futures.SafeFuture completerFuture = completer.future;
                if (completerFuture != null) {
                    completerFuture.addListener(cancelTask, directExecutor);
                }
                return "takePictureInternal";
        }
    }
}
