/*
 * Sealed effect type whose single case wraps a failed request Result.
 */
package parcel.sitedirection.ui

import result.Result

public sealed class SiteEffect {
    public data class ShowRequestError(
        val errorResult: Result.ErrorResult
    ) : SiteEffect()
}
