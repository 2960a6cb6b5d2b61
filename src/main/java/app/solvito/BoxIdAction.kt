package app.solvito

/**
 * User actions from the UI
 */
sealed class BoxIdAction {

    /**
     * User entered terminal ID
     */
    data class EnteredTerminalId(val terminalId: Int?) : BoxIdAction()

}
