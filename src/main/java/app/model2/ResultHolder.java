/*
 * Unpacks a ResultParts into typed final fields by casting each part; a part of the wrong type
 * makes the constructor throw ClassCastException.
 */
package app.model2;

public final class ResultHolder {
    public final MainPart mainPart;
    public final Policy header;
    public final ImmutableListBase body;
    public final ImmutableListBase footer;
    public final Trailer trailer;

    public ResultHolder(ResultParts parts) {
        this.mainPart = (MainPart) parts.mainPart;
        this.header = (Policy) parts.header;
        this.body = (ImmutableListBase) parts.body;
        this.footer = (ImmutableListBase) parts.footer;
        this.trailer = (Trailer) parts.trailer;
    }
}
