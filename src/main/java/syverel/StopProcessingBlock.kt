/*
 * State reducer that clears processingRequest once the request has returned.
 */
package syverel

object StopProcessingBlock :
    (SyveRelViewState) -> SyveRelViewState by ({ state ->
    state.copy(processingRequest = false)
})
