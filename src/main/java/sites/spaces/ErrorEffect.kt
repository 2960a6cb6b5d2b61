/*
 * Effect that carries a Result.ErrorResult for the site spaces screen.
 */
package sites.spaces

import result.Result

class ErrorEffect(val errorResult: Result.ErrorResult) : SiteSpacesEffect()
