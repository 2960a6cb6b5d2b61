package signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.c_2;

public final class SignInClientBuilder extends a_2.a_3<f7.a_2, e7.d_2> {
    /**
     * The apiOptions argument is cast to e7.d_2, so callers must pass that type.
     */
    @Override
    public final a_2.e_2 b(Context context, Looper looper, d6.d_2 clientSettings, a_2.c_2 apiOptions, c_2.a_2 connectionCallbacks, c_2.b connectionFailedListener) {
        e7.d_2 options = (e7.d_2) apiOptions;
        throw null;
    }
}
