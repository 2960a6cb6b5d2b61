/*
 * An effect carrying an error result; as a data class, its equality and hash follow errorResult.
 */
package app.boxupdate

import result.Result.ErrorResult

internal data class TokenLoadingFailed(
        val errorResult: ErrorResult
) : UpdateBoxEffect()
