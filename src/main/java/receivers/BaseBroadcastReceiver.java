/*
 * Injects a broadcast receiver lazily on its first onReceive, using double-checked locking. A
 * volatile flag gives the fast path, and a private lock guards the one-time injection.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.screens.hemlock.HemlockInjector;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import me.direct4.business.onboarding.registration.service.SmsBroadcastReceiver;

/**
 * Receiver base that injects the receiver from the application component on its first onReceive,
 * before the subclass reads its fields.
 */
public abstract class BaseBroadcastReceiver extends BroadcastReceiver {
    private volatile boolean injected = false;
    private final Object injectedLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!this.injected) {
            synchronized (this.injectedLock) {
                if (!this.injected) {
                    // Only an SmsBroadcastReceiver passes this cast.
                    ((HemlockInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectSmsBroadcastReceiver((SmsBroadcastReceiver) this);
                    // The flag is set only after injection returns, so a failed inject is tried
                    // again on the next broadcast. The volatile write publishes the injected
                    // fields to later callers.
                    this.injected = true;
                }
            }
        }
    }
}
