/*
 * Implements the core coroutine builders and suspension helpers: async and launch start coroutines
 * in a context merged from a scope, delay and delayDuration suspend through a Delay taken from the
 * context's interceptor, runBlocking drives an event loop on the calling thread until its
 * coroutine completes, and withContext picks an undispatched or dispatched path depending on
 * whether the interceptor changes. handleCoroutineException is the fallback route for errors
 * nothing else caught.
 */
package coroutines.runtime;

import java.util.concurrent.locks.LockSupport;

import app.util2.AppUtils;
import basics.Unit;
import common.CommonKt;
import contexts.Continuation;
import contexts.ContinuationInterceptor;
import contexts.CoroutineContext;
import contexts.EmptyCoroutineContext;
import durations.Duration;
import durations.DurationUnit;
import functions.Function2;
import util.FragmentNavigation;
import imaging.ImageLoaders;
import internals.ScopeCoroutine;
import internals.ThreadContextKt;
import kotlin.jvm.internal.Intrinsics;
import scheduling.CoroutineDispatcher;
import suspension.CoroutineSingletons;

public final class CoroutineBuildersKt {
    /**
     * Merges the scope's context with an empty context, then starts the deferred coroutine at once
     * with start mode 1, the same mode launch$default uses by default.
     */
    public static DeferredCoroutine async(CoroutineScope scope, Function2 block) {
        CoroutineContext newContext = CoroutineContextHelper.newCoroutineContext(scope, EmptyCoroutineContext.INSTANCE);
        DeferredCoroutine coroutine = new DeferredCoroutine(newContext, true);
        coroutine.start(1, coroutine, block);
        return coroutine;
    }

    public static final Object delay(long timeMillis, Continuation continuation) {
        // A non-positive delay, such as 0 or -5, returns Unit at once without suspending.
        if (timeMillis <= 0) {
            return Unit.INSTANCE;
        }
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(1, FragmentNavigation.intercepted(continuation));
        cancellable.initCancellability();
        // Long.MAX_VALUE means wait forever: no resume is scheduled, so only cancellation ends the
        // suspension.
        if (timeMillis < Long.MAX_VALUE) {
            Delay dispatcherDelay = dispatcherOf(cancellable.context);
            dispatcherDelay.scheduleResumeAfterDelay(timeMillis, cancellable);
        }
        Object result = cancellable.getResult();
        // The suspended marker is passed up so the caller suspends; any other result means the
        // continuation already finished, which is reported as Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Converts a Duration to whole milliseconds for delay; non-positive durations map to 0, which
     * delay returns from at once.
     */
    public static final Object delayDuration(long j, Continuation continuation) {
        long timeMillis;
        long duration = j;
        if (Duration.compareToZero(duration) > 0) {
            // A set low bit marks a value held in milliseconds; finite ones can be shifted directly.
            if ((((int) duration) & 1) != 1 || j == Duration.INFINITE || j == Duration.NEG_INFINITE) {
                timeMillis = Duration.toLong(duration, DurationUnit.MILLISECONDS);
            } else {
                // With the low bit set, the raw value shifted right by one is the millisecond
                // count; for example, a raw 2001 gives 1000 ms.
                timeMillis = duration >> 1;
            }
            // Clamps to at least 1 ms so a positive sub-millisecond duration still suspends; for
            // example, 500 microseconds converts to 0 and becomes 1.
            timeMillis = timeMillis < 1 ? 1 : timeMillis;
        } else {
            timeMillis = 0;
        }
        Object delay = delay(timeMillis, continuation);
        return delay == CoroutineSingletons.COROUTINE_SUSPENDED ? delay : Unit.INSTANCE;
    }

    public static final Delay dispatcherOf(CoroutineContext context) {
        CoroutineContext.Element element = context.get(ContinuationInterceptor.Key.INSTANCE);
        // An interceptor that does not implement Delay, or no interceptor at all, falls back to
        // DefaultDelay.INSTANCE.
        return (Delay) ((element instanceof Delay ? element : null) == null ? DefaultDelay.INSTANCE : (Delay) element);
    }

    /**
     * The context's CoroutineExceptionHandler gets the exception if one is present; otherwise it
     * goes to handleUncaught.
     */
    public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
        try {
            CoroutineExceptionHandler handler = (CoroutineExceptionHandler) context.get(CoroutineExceptionHandler.Key.INSTANCE);
            if (handler != null) {
                handler.handleException(context, exception);
                return;
            }
        } catch (Throwable t) {
            // If the handler itself throws a different throwable, that throwable is wrapped in a
            // RuntimeException with the original added as suppressed; if it rethrows the same
            // exception, that exception passes on unwrapped.
            if (exception != t) {
                RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception", t);
                AppUtils.addSuppressedThrowable(wrapped, exception);
                exception = wrapped;
            }
            CoroutineExceptionHandlers.handleUncaught(context, exception);
            return;
        }
        CoroutineExceptionHandlers.handleUncaught(context, exception);
    }

    /**
     * Bits of i2 mark the arguments to replace with defaults: bit 1 replaces the context with an
     * empty one and bit 2 sets the start mode to 1, so i2 = 3 replaces both.
     */
    public static StandaloneCoroutine launch$default(CoroutineScope coroutineScope, CoroutineContext coroutineContext, int i, Function2 function2, int i2) {
        if ((i2 & 1) != 0) {
            coroutineContext = EmptyCoroutineContext.INSTANCE;
        }
        if ((i2 & 2) != 0) {
            i = 1;
        }
        CoroutineContext newContext = CoroutineContextHelper.newCoroutineContext(coroutineScope, coroutineContext);
        // Mode 2 gets a LazyStandaloneCoroutine that keeps the block; any other mode gets a plain
        // StandaloneCoroutine.
        StandaloneCoroutine standaloneCoroutine = i == 2 ? new LazyStandaloneCoroutine(newContext, function2) : new StandaloneCoroutine(newContext, true);
        standaloneCoroutine.start(i, standaloneCoroutine, function2);
        return standaloneCoroutine;
    }

    public static Object runBlocking$default(Function2 function2) throws InterruptedException {
        Thread currentThread;
        EventLoop potentialEventLoop;
        currentThread = Thread.currentThread();
        potentialEventLoop = ThreadLocalEventLoop.currentOrNull();
        CoroutineContext newContext = CoroutineContextHelper.foldCopies(EmptyCoroutineContext.INSTANCE, potentialEventLoop, true);
        CoroutineDispatcher defaultDispatcher = Dispatchers.DEFAULT;
        // DEFAULT is added only when the merged context has no interceptor, so the thread's event
        // loop, when present, stays the dispatcher.
        if (newContext != defaultDispatcher && newContext.get(ContinuationInterceptor.Key.INSTANCE) == null) {
            newContext = newContext.plus(defaultDispatcher);
        }
        BlockingCoroutine coroutine = new BlockingCoroutine(newContext, currentThread, potentialEventLoop);
        coroutine.start(1, coroutine, function2);
        EventLoop eventLoop = coroutine.eventLoop;
        // The use count goes up before the loop and down in the finally block, so it stays
        // balanced on return, throw or interrupt.
        if (eventLoop != null) {
            eventLoop.incrementUseCount(false);
        }
        try {
            while (!Thread.interrupted()) {
                EventLoop eventLoop2 = coroutine.eventLoop;
                // Runs the loop's next queued event, then parks until its next event time, or with
                // no time limit when there is no loop.
                long parkedNanos = eventLoop2 != null ? eventLoop2.processNextEvent() : Long.MAX_VALUE;
                // State is checked after each event runs, so a completion caused by that event is
                // seen before the thread parks.
                if (!(coroutine.getState() instanceof Incomplete)) {
                    Object obj2 = ImageLoaders.unbox(coroutine.getState());
                    CompletedExceptionally boxedState = obj2 instanceof CompletedExceptionally ? (CompletedExceptionally) obj2 : null;
                    if (boxedState == null) {
                        return obj2;
                    }
                    // A failed coroutine's cause is rethrown as is, checked exceptions included,
                    // through sneakyThrow.
                    throw sneakyThrow(boxedState.cause);
                }
                LockSupport.parkNanos(coroutine, parkedNanos);
            }
            // Thread.interrupted clears the interrupt flag; the coroutine is then cancelled with
            // the same InterruptedException that is thrown.
            InterruptedException ex = new InterruptedException();
            coroutine.cancelWithException(ex);
            throw ex;
        } finally {
            EventLoop eventLoop3 = coroutine.eventLoop;
            if (eventLoop3 != null) {
                eventLoop3.decrementUseCount(false);
            }
        }
    }

    /**
     * Three paths: an unchanged context runs the block undispatched in a ScopeCoroutine; a changed
     * context with the same interceptor runs it undispatched with the thread context swapped in
     * and restored in finally; a different interceptor dispatches a DispatchedCoroutine whose
     * result may be the suspended marker.
     */
    public static final Object withContext(Continuation completion, CoroutineContext context, Function2 block) {
        Continuation uiContinuation = completion;
        CoroutineContext oldContext = uiContinuation.getContext();
        // When the fold over the new context yields false, the contexts merge with plain plus;
        // otherwise foldCopies does the merge.
        boolean isNewCoroutine = !((Boolean) context.fold(Boolean.FALSE, ThreadContextCheck.INSTANCE)).booleanValue();
        CoroutineContext newContext = isNewCoroutine ? oldContext.plus(context) : CoroutineContextHelper.foldCopies(oldContext, context, false);
        // A cancelled context throws here, before any path starts the block.
        CommonKt.ensureActive(newContext);
        if (newContext == oldContext) {
            ScopeCoroutine coroutine = new ScopeCoroutine(uiContinuation, newContext);
            return AppUtils.startUndispatchedOrReturn(coroutine, coroutine, block);
        }
        ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key.INSTANCE;
        if (Intrinsics.areEqual(newContext.get(interceptorKey), oldContext.get(interceptorKey))) {
            UndispatchedCoroutine coroutine2 = new UndispatchedCoroutine(uiContinuation, newContext);
            Object oldValue = ThreadContextKt.updateThreadContext(newContext, null);
            try {
                Object startUndispatchedOrReturn = AppUtils.startUndispatchedOrReturn(coroutine2, coroutine2, block);
                return startUndispatchedOrReturn;
            } finally {
                ThreadContextKt.restoreThreadContext(newContext, oldValue);
            }
        } else {
            DispatchedCoroutine coroutine3 = new DispatchedCoroutine(uiContinuation, newContext);
            try {
                FragmentNavigation.resumeCancellableWith(FragmentNavigation.intercepted(FragmentNavigation.createCoroutineUnintercepted(coroutine3, coroutine3, block)), Unit.INSTANCE, null);
            } catch (Throwable e) {
                // If starting fails, the coroutine is completed with that failure before the
                // exception is rethrown to the caller.
                coroutine3.resumeWith(AppUtils.createFailure(e));
                throw e;
            }
            return coroutine3.getResult();
        }
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
