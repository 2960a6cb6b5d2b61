package app.profile.email

import app.types.TypeBuilder

val TypeReset: TypeBuilder.() -> Unit = {
    TypeBuilder.applyDefault(this)
}
