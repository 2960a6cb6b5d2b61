/*
 * Runs one of two actions on the p_2 target, chosen by the id: 0 calls r(), and any other id calls
 * d with the value at l.h.
 */
package app.camera2;

public final class RunnableTask implements Runnable {
    public final int _id;
    public final p_2 target;

    public RunnableTask(p_2 camera, int i) {
        this._id = i;
        this.target = camera;
    }

    @Override
    public final void run() {
        switch (this._id) {
            case 0:
                this.target.r();
                return;
            default:
                p_2 camera = this.target;
                camera.d(camera.l.h);
                return;
        }
    }
}
