package galtaren.action

/**
 * What the filter overview sheet is asked to do: open an option's editor with the pending choice,
 * or hand the chosen filters back to its screen.
 */
sealed class FilterAction
