/*
 * Multimap whose base gets an ArrayListSupplier at construction.
 */
package app.model2;

public final class DefaultMultimap extends MultimapBase {
public DefaultMultimap() {
        super(new ArrayListSupplier());
    }
}
