/*
 * State reducer that marks a request as in progress by setting processingRequest.
 */
package syverel

object StartProcessingBlock :
    (SyveRelViewState) -> SyveRelViewState by ({ state ->
    state.copy(processingRequest = true)
})
