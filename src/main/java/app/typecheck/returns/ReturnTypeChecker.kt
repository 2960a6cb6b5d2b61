package app.typecheck.returns

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns as BuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt as DescriptorUtils
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * A [TypeChecker] that validates the return type of a function.
 * The expected type is resolved from the built-ins of the checked function.
 *
 * @param typeName Human-readable name for error messages (e.g. "Boolean").
 * @param typeResolver Lambda that extracts the expected [KotlinType] from [BuiltIns].
 */
sealed class ReturnTypeChecker(
    typeName: String,
    val typeResolver: (BuiltIns) -> KotlinType,
) : TypeChecker {

    /**
     * The type name is placed directly before "must return " with nothing in between, so the exact
     * spacing of messages depends on this template.
     */
    override val description: String = "${typeName}must return "

    /**
     * True only when the function's return type equals the type picked by typeResolver.
     */
    override fun checkReturnType(functionDescriptor: FunctionDescriptor): Boolean {
        // The expected type comes from the built-ins of this function, so both types come from the
        // same built-ins.
        val expectedType = typeResolver(DescriptorUtils.getBuiltIns(functionDescriptor))
        return functionDescriptor.returnType == expectedType
    }

    // ---------------------------------------------------------------------------------------------
    // Concrete checkers
    // ---------------------------------------------------------------------------------------------

    /**
     * Validates that a function's return type is [Unit].
     *
     * ```kotlin
     * UnitChecker.checkReturnType(unitFunction)
     * ```
     */
    object UnitChecker : ReturnTypeChecker("Unit", { it.unitType })

    /**
     * Validates that a function's return type is [Boolean].
     *
     * ```kotlin
     * BooleanChecker.checkReturnType(boolFunction)
     * ```
     */
    object BooleanChecker : ReturnTypeChecker("Boolean", { it.getPrimitiveKotlinType(PrimitiveType.BOOLEAN) })

    /**
     * Validates that a function's return type is [Int].
     *
     * ```kotlin
     * IntChecker.checkReturnType(intFunction)
     * ```
     */
    object IntChecker : ReturnTypeChecker("Int", { it.getPrimitiveKotlinType(PrimitiveType.INT) })
}
