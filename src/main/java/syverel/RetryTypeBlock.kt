/*
 * Insetter type block that applies the given inset types as padding.
 */
package syverel

object RetryTypeBlock :
    (dev.chrisbanes.insetter.InsetterApplyTypeDsl) -> Unit by ({ type ->
        type.padding()
    })
