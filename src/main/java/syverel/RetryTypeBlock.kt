package syverel

/**
 * Same body as ConfirmTypeBlock; only the object itself tells them apart.
 */
object RetryTypeBlock :
    (nb.d_2) -> Unit by ({ type ->
        nb.d_2.a(type)
    })
