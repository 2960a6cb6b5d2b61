/*
 * Carries one boolean flag. It is used either to pass that flag into a location client, or to
 * decide whether overridden members come from a descriptor or from the descriptor returned by its
 * a(). The flag is given directly or taken from quirks.a for s_2.
 */
package app.platform.compat;

import app.camera.b1_2;

import c6.m_2;

import java.util.Collection;

import t6.o_2;
import t6.q_2;

import ub.v_2;

import w.s_2;

public final class ConditionalFilter
        implements m_2,
        qe.b.b_2 {

    public boolean enabled;

    public ConditionalFilter(final boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void d(final com.google.android.gms.common.api.a_2.e_2 apiClient, final Object result) {
        try {
            final boolean enabled = this.enabled;
            final q_2 client = (q_2) apiClient;
            final g7.i_2 taskSource = (g7.i_2) result;
            final o_2 locationManager = client.D;
            locationManager.a.a.o();
            // The flag goes through S and is also recorded in locationManager.c, and only then
            // does the task source complete with null.
            locationManager.a.a().S(enabled);
            locationManager.c = enabled;
            taskSource.b(null);
        } catch (Throwable t) {
            // sneakyThrow rethrows any Throwable unchanged without declaring it.
            throw sneakyThrow(t);
        }
    }

    // When enabled, the overridden members are taken from the original descriptor.
    @Override
    public Iterable i(final Object o) {
        tc.b descriptor = (tc.b) o;
        final boolean enabled = this.enabled;
        Collection overridden = null;
        if (enabled) {
            if (descriptor == null) {
                descriptor = null;
            } else {
                descriptor = descriptor.a();
            }
        }
        if (descriptor != null) {
            overridden = descriptor.f();
        }
        Iterable empty;
        if (overridden == null) {
            // A null descriptor or a null overridden collection gives v_2.t instead of null.
            empty = v_2.t;
        }
        else {
            empty = overridden;
        }
        return empty;
    }

    public ConditionalFilter(final b1_2 quirks) {
        // enabled takes the result of quirks.a for s_2.
        this.enabled = quirks.a(s_2.class);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
