/*
 * Adapts one n_2 instance to n_2.b, returning it for every argument.
 */
package app.threads

import http.body.e_2
import http.body.n_2

internal class WrappedProvider(private val wrapped: n_2): n_2.b {
    override fun a(it: e_2): n_2 {
        return wrapped
    }
}
