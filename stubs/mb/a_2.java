// Thin class under the minified name of dagger.internal.DoubleCheck (AppComponent): a = provider(),
// c = its UNINITIALIZED sentinel, and `new a_2<>(provider)` is the lazy() wrapper; each hands on to
// DoubleCheck.
package mb;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class a_2<T> implements Provider<T>, Lazy<T> {
    /** UNINITIALIZED (private in DoubleCheck): the marker of a value not yet computed. */
    public static final Object c = new Object();

    private final Lazy<T> lazy;

    /** DoubleCheck.lazy(provider): computes the value on the first get() only. */
    public a_2(Provider<T> provider) {
        this.lazy = DoubleCheck.lazy(provider);
    }

    @Override
    public T get() {
        return lazy.get();
    }

    /** DoubleCheck.provider. */
    public static <T> Provider<T> a(Provider<T> delegate) {
        return DoubleCheck.provider(delegate);
    }
}
