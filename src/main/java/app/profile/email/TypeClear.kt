package app.profile.email

import app.types.TypeBuilder

val TypeClear: TypeBuilder.() -> Unit = {
    TypeBuilder.applyDefault(this)
}
