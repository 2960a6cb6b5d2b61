/*
 * Lets the application component, rather than a fragment component, fill SmsBroadcastReceiver's
 * dependencies.
 */
package app.screens.hemlock;

import me.direct4.business.onboarding.registration.service.SmsBroadcastReceiver;

/**
 * The application component is cast to this to inject SmsBroadcastReceiver.
 */
public interface HemlockInjector {
    void injectSmsBroadcastReceiver(SmsBroadcastReceiver receiver);
}
