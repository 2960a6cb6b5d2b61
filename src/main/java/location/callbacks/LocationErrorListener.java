/*
 * Ends a location-update producer on failure: onError passes the producer scope to
 * DashboardDestinations.cancel with a fixed message and the reported exception as the cause.
 */
package location.callbacks;

import app.model2.DashboardDestinations;

import channels.ProducerScope;

import tasks.ErrorCallback;

public final class LocationErrorListener implements ErrorCallback {
    public final ProducerScope taskSource;

    @Override // tasks.ErrorCallback
    public final void onError(Exception exc) {
        DashboardDestinations.cancel(this.taskSource, "Error requesting location updates", exc);
    }

    public LocationErrorListener(ProducerScope producerScope) {
        this.taskSource = producerScope;
    }
}
