package syverel

/**
 * Same body as RetryTypeBlock; only the object itself tells them apart.
 */
object ConfirmTypeBlock :
    (nb.d_2) -> Unit by ({ type ->
        nb.d_2.a(type)
    })
