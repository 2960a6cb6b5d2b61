/*
 * Declares an empty CommonUtils class and one extension that binds a search query to the
 * no-results row.
 */
package app.util

import me.direct4.business.common.ui.NoResultSearchEpoxyHolder_

/**
 * The class of app/util/CommonUtils.kt, which stays out of the build (its members are
 * kotlin-reflect, Guava, CameraX and Material internals). AppComponent takes an instance as the
 * module whose presence it checks before it reads the device's number.
 */
class CommonUtils

/** Fills the no-results row with [query] and returns it, so it can be chained. */
fun NoResultSearchEpoxyHolder_.bindNoResults(query: String): NoResultSearchEpoxyHolder_ {
    // The Epoxy id is derived from the query, so each distinct query gets its own model id
    // and repeating a query reuses it.
    id("No results for $query")
    // The holder's query setter returns the holder, so the result carries both the id and the
    // query.
    return this.query(query)
}
