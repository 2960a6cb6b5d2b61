// Thin class under the minified name of dagger.internal.SingleCheck (AppComponent): c = its
// UNINITIALIZED sentinel, and `new b<>(provider)` is SingleCheck.provider(provider).
package mb;

import dagger.internal.SingleCheck;
import javax.inject.Provider;

public final class b<T> implements Provider<T> {
    /** UNINITIALIZED (private in SingleCheck): the marker of a value not yet computed. */
    public static final Object c = new Object();

    private final Provider<T> provider;

    public b(Provider<T> provider) {
        this.provider = SingleCheck.provider(provider);
    }

    @Override
    public T get() {
        return provider.get();
    }
}
