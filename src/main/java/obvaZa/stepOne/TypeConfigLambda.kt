/*
 * Function object that configures an Insetter type builder to apply padding.
 */
package obvaZa.stepOne

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as TypeBuilder

class TypeConfigLambda : Function1<TypeBuilder, Unit> {

    override fun invoke(builder: TypeBuilder) {
        builder.padding()
    }
}
