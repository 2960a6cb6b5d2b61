/*
 * Finds where a sub-string sits inside a sentence so that a span can be set over it.
 */
package app.text

/**
 * Text helpers of the screens that turn part of a sentence into a link.
 */
object TextHighlighter {

    /**
     * Where [part] stands in [text]: from its first character to the index just after it, the
     * start and exclusive end that setSpan takes. Null when [text] does not hold [part] (a
     * translation whose parts do not match).
     */
    @JvmStatic
    fun findRange(text: String, part: String): IntRange? {
        val start = text.indexOf(part)
        // An empty part would be found at index 0; it is turned away here so that no empty span is
        // made.
        if (start < 0 || part.isEmpty()) return null
        // Example: for text "Read the terms" and part "terms", start is 9 and the range is 9..14.
        // Its last value, 14, serves as the exclusive end.
        return start..start + part.length
    }
}
