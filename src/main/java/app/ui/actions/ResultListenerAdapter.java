/*
 * Adapts a no-argument callback to a fragment result listener. On each result it checks that the
 * callback and request key are non-null, then invokes the callback and ignores the bundle. Both
 * switch branches run the same steps, so any kind gives the same behaviour.
 */
package app.ui.actions;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import ec.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ResultListenerAdapter implements FragmentResultListener {
    public final int kind;
    public final Function0 listener;

    public ResultListenerAdapter(int kind, Function0 listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        switch (kind) {
            case 0: { Function0 listener = this.listener; Intrinsics.checkNotNullParameter(listener, "$listener"); Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>"); listener.invoke(); return; }
            default: { Function0 listener = this.listener; Intrinsics.checkNotNullParameter(listener, "$listener"); Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>"); listener.invoke(); return; }
        }
    }
}
