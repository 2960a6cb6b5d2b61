/*
 * Bridges a task's cancellation into a producer scope: when the task reports it was cancelled,
 * onCancelled passes the scope to DashboardDestinations.cancel, together with the colocation's
 * cancelledMessage and a TaskCancelledException that carries the same message.
 */
package location.callbacks;

import com.patloew.colocation.TaskCancelledException;
import com.patloew.colocation.google.CoLocationGms;

import app.model2.DashboardDestinations;

import channels.ProducerScope;

import tasks.CancelCallback;

public final class CancelTaskRunnable implements CancelCallback {
    public final ProducerScope taskSource;
    public final CoLocationGms colocation;

    @Override // tasks.CancelCallback
    public final void onCancelled() {
        ProducerScope producerScope = this.taskSource;
        CoLocationGms coLocationGms = this.colocation;
        DashboardDestinations.cancel(producerScope, coLocationGms.cancelledMessage, new TaskCancelledException(coLocationGms.cancelledMessage));
    }

    public CancelTaskRunnable(ProducerScope producerScope, CoLocationGms coLocationGms) {
        this.taskSource = producerScope;
        this.colocation = coLocationGms;
    }
}
