package searchutils

import java.text.Normalizer

/**
 * The text as searches compare it: accents dropped ("Šola" becomes "Sola"), so a query typed
 * without them still matches.
 */
fun prepareSearchQuery(text: String): String =
    Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "")
