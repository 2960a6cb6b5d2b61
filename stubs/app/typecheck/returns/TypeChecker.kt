// Stand-in for kotlin-reflect's util.Check (whose members Kotlin sees only as Java getters), under the
// name and member names that the copy app/typecheck/returns/ReturnTypeChecker.kt uses.
package app.typecheck.returns

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

interface TypeChecker {
    val description: String

    fun checkReturnType(functionDescriptor: FunctionDescriptor): Boolean
}
