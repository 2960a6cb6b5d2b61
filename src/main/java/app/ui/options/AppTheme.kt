/*
 * Three singleton theme choices, System, Dark and Light, each with a label.
 */
package app.ui.options

sealed class AppTheme(val label: String) {
    object System : AppTheme("System")
    object Dark : AppTheme("Dark")
    object Light : AppTheme("Light")
}
