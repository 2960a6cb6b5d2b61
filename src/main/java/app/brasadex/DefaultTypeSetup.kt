package app.brasadex

import types.TypeBuilder

object DefaultTypeSetup : (TypeBuilder) -> Unit {
    override fun invoke(b: TypeBuilder) {
        // Applies only the builder's defaults, adding nothing of its own.
        b.defaults()
    }
}
