/*
 * Builds an insertion-ordered set of formats from six filter rules via FilterFormats.toFormat;
 * duplicate results collapse.
 */
package barcode

import bd.FilterRules
import text.filter.FilterFormats

internal object BarcodeFormats {
    val formats = listOf(
        FilterRules.ruleA,
        FilterRules.ruleH,
        FilterRules.ruleI,
        FilterRules.ruleC,
        FilterRules.ruleD,
        FilterRules.ruleF
    ).mapTo(LinkedHashSet()) { FilterFormats.toFormat(it) }
}
