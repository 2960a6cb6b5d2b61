/*
 * Function object that builds the given TypeBuilder and discards the result.
 */
package parcel.deliver.state

import types.TypeBuilder

object TypeLogger : (TypeBuilder) -> Unit {
    override fun invoke(type: TypeBuilder) { type.build() }
}
