package app.solvito

/**
 * State
 */
data class SolviToViewState(
    val loading: Boolean = false
)
