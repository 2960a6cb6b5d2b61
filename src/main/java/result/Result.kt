/*
 * Models a call outcome as a sealed hierarchy. Success carries data and optional paging;
 * ResourceLoading and Idle carry nothing; every failure is an ErrorResult under Error. The helpers
 * narrow a result without a when: error and toErrorResult pick out the failure, and isLastPage
 * reads the pagination of a success.
 */
package result

import me.direct4.data.main.model.response.ApiResponsePagination

/**
 * What a call to the server gave: its data, a load in progress, or why it failed. (The Bluetooth
 * connection state is data.result.Result, a different type.)
 */
sealed class Result<out T> {

    /** The data, with the page it came from when the list is paged. */
    data class Success<out T>(val data: T, val pagination: ApiResponsePagination? = null) : Result<T>() {
        val value: T get() = data
    }

    object ResourceLoading : Result<Nothing>()

    object Idle : Result<Nothing>()

    /** Every failure; the screens name it Error or ErrorResult. */
    sealed class Error : Result<Nothing>()

    sealed class ErrorResult : Error() {
        object Unauthorized : ErrorResult()
        object IncompleteProfileError : ErrorResult()
        object NoConnection : ErrorResult()
        object Timeout : ErrorResult()
        object LocationDisabled : ErrorResult()
        object LocationUnavailable : ErrorResult()
        /**
         * This is a plain class, not an object, so each NoToken is a separate instance and
         * equality compares identity.
         */
        class NoToken : ErrorResult()
        data class ServerError(val code: Int, val message: String?) : ErrorResult()
        data class Empty(val throwable: Throwable?) : ErrorResult()
        data class Generic(val throwable: Throwable?) : ErrorResult()
        data class Unknown(val throwable: Throwable?) : ErrorResult()
        data class Thrown(val throwable: Throwable) : ErrorResult()
    }

    /** The failure, or null for a success, a load or nothing yet. */
    fun error(): ErrorResult? = this as? ErrorResult

    /** The failure; a result that is not one counts as Unknown. */
    fun toErrorResult(): ErrorResult = this as? ErrorResult ?: ErrorResult.Unknown(null)

    /** True unless this is a page of a list that has pages after it. Pages count from 0. */
    fun isLastPage(): Boolean {
        val page = (this as? Success)?.pagination ?: return true
        // With 3 pages, page 2 is the last (2 >= 3 - 1) and page 1 is not. A pagesCount of 0 also
        // makes page 0 the last.
        return page.page >= page.pagesCount - 1
    }

    companion object {
        /** The screens' name for [ResourceLoading]. */
        val Loading: Result<Nothing> get() = ResourceLoading
    }
}
