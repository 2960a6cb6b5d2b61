/*
 * Capture-result listener that completes its future with null once a result falls after the fixed
 * threshold, as judged by CameraControlCore.isResultAfter. It returns true only for the result
 * that completes the future.
 */
package app.camera2;

import android.hardware.camera2.TotalCaptureResult;

public final class TimestampWaiter implements CameraControlCore.CaptureResultListener {
    public final long threshold;
    public final futures.FutureAdapter.Completer completer;

    public TimestampWaiter(long threshold, futures.FutureAdapter.Completer completer) {
        this.threshold = threshold;
        this.completer = completer;
    }

    @Override // CameraControlCore.CaptureResultListener
    public final boolean onCaptureResult(TotalCaptureResult totalCaptureResult) {
        long limit = this.threshold;
        futures.FutureAdapter.Completer target = this.completer;
        // Earlier results return false and leave the completer untouched, so waiting goes on until
        // a later result.
        if (!CameraControlCore.isResultAfter(totalCaptureResult, limit)) {
            return false;
        }
        target.set(null);
        return true;
    }
}
