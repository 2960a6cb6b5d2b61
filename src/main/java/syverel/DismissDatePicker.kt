/*
 * Data-less singleton effect, sent on dismiss and after a successful reservation update.
 */
package syverel

object DismissDatePicker : SyveRelEffect()
