/*
 * Action requesting the discard dialog for a screen, sent by OnActionTwoInnerCoroutine.
 */
package obvaZa.stepOne

import app.ui.options.ScreenName

data class ShowDiscardConfirmationDialog(
    val currentScreen: ScreenName
) : ObvaZaAction()
