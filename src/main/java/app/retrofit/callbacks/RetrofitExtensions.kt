package app.retrofit.callbacks

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import coroutines.runtime.m0_2

// Suspends, then rethrows the exception from a task handed to the dispatcher.
suspend fun suspendAndThrow(exception: Exception): Unit {
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        m0_2.a.C0(continuation.context, Runnable {
            // intercepted() resumes on the coroutine's own dispatcher, not the runnable's thread.
            continuation.intercepted().resumeWithException(exception)
        })
        // Suspends, and the function only leaves through the posted resume, which always throws.
        COROUTINE_SUSPENDED
    }
}
