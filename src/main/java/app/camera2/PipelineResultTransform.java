/*
 * Async step that takes a capture result, may lengthen the pipeline's check timeout, and then
 * hands the result to the pipeline's result step, returning that step's future.
 */
package app.camera2;

import android.hardware.camera2.TotalCaptureResult;

public final class PipelineResultTransform implements futureutils.AsyncTransform {
    public final CapturePipeline.Pipeline pipeline;
    public final int mode;

    public PipelineResultTransform(CapturePipeline.Pipeline pipeline, int mode) {
        this.pipeline = pipeline;
        this.mode = mode;
    }

    @Override // futureutils.AsyncTransform
    public final concurrent.AsyncResult apply(Object obj) {
        CapturePipeline.Pipeline currentPipeline = this.pipeline;
        int currentMode = this.mode;
        TotalCaptureResult totalCaptureResult = (TotalCaptureResult) obj;
        // Null check only: a null pipeline throws NullPointerException before anything is written.
        currentPipeline.getClass();
        if (CapturePipeline.isFlashRequired(currentMode, totalCaptureResult)) {
            // Set only when flash is required for this mode and result; the change is made on the
            // shared pipeline, so its later steps see it.
            currentPipeline.checkTimeout = CapturePipeline.Pipeline.LONG_TIMEOUT;
        }
        return currentPipeline.resultStep.process(totalCaptureResult);
    }
}
