package app.click2

import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.util.concurrent.ConcurrentHashMap

object TypeArgumentResolver {

    /**
     * Keyed by class; a concurrent map, so it can be shared across threads.
     */
    @JvmField
    val methodCache =  ConcurrentHashMap<Class<*>, Method>()

    // Walks up the superclass chain until a parameterized superclass is found.
    @JvmStatic
    fun findParameterizedSuperclass(klass: Class<*>) : ParameterizedType {
        // Precondition: some ancestor of klass must extend a parameterized type, or no result is
        // returned.
        return klass.genericSuperclass as? ParameterizedType
           ?: findParameterizedSuperclass(klass.genericSuperclass as Class<*>)
    }
}
