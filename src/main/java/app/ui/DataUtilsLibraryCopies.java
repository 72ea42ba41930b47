// Library code merged into DataUtils/ScannerUtilsKt by the shrinker; kept out of the build, see README
package app.ui;

import androidx.transition.i0_2;

import app.util.flow.b0_2;

import com.airbnb.lottie.n0_2;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.locks.LockSupport;

import m9.Function2;

import w9.j0_2;
import w9.j1_2;
import w9.m0_2;
import w9.q0_2;
import w9.u1_2;
import w9.x0_2;
import w9.x1;

/**
 * Holds two static entry points, runBlocking and withContext, that run a block under a derived
 * context and return its result. rethrow lets any throwable leave them without being declared.
 */
public final class DataUtilsLibraryCopies {
    /**
     * Runs block on the calling thread and parks it until the coroutine's state stops being an
     * x0_2. It then returns that state, or throws the p_2 failure it holds.
     */
    public static final Object runBlocking(j1_2 context, Function2 block) {
        try {
            Thread thread = Thread.currentThread();
            f9.e_2.a_2 key = f9.e_2.a_2.f;
            f9.e_2 interceptor = context.b(key);
            f9.f_2 newContext;
            q0_2 eventLoop;
            ca.c_2 dispatcher;
            // With nothing under key in context, eventLoop comes from u1_2.a() and is added to
            // context. Otherwise context is kept and eventLoop is read from u1_2.a.get(). In both
            // branches m0_2.a is added with L only when newContext is not m0_2.a itself and still
            // has nothing under key.
            if (interceptor == null) {
                eventLoop = u1_2.a();
                newContext = w9.u.a(f9.g_2.f, f9.f_2.a_2.a(context, eventLoop), true);
                dispatcher = m0_2.a;
                if (newContext != dispatcher && newContext.b(key) == null) {
                    newContext = newContext.L(dispatcher);
                }
            } else {
                if (interceptor instanceof q0_2) {
                    q0_2 eventLoop1 = (q0_2) interceptor;
                }
                eventLoop = u1_2.a.get();
                newContext = w9.u.a(f9.g_2.f, context, true);
                dispatcher = m0_2.a;
                if (newContext != dispatcher && newContext.b(key) == null) {
                    newContext = newContext.L(dispatcher);
                }
            }
            w9.c_2 coroutine = new w9.c_2<>(newContext, thread, eventLoop);
            coroutine.n0(1, coroutine, block);
            q0_2 loop = coroutine.j;
            try {
                // j0(false) runs before the wait and h0(false) runs in the finally after it, so
                // the two stay paired even when the wait throws.
                if (loop != null) {
                    int delta = q0_2.k;
                    loop.j0(false);
                }
                // Parks the current thread, running queued event loop work, until the coroutine completes
                awaitLoop: {
                    try {
                        // On each pass the park time is loop.l0(), or Long.MAX_VALUE with no loop.
                        // The loop leaves as soon as coroutine.N() is no longer an x0_2; otherwise
                        // it parks for that many nanoseconds with coroutine as the blocker.
                        while (!Thread.interrupted()) {
                            long nextTime = loop != null ? loop.l0() : Long.MAX_VALUE;
                            if (!(coroutine.N() instanceof x0_2)) {
                                break awaitLoop;
                            }
                            LockSupport.parkNanos(coroutine, nextTime);
                        }
                        // Reached only when the thread is interrupted. Thread.interrupted() clears
                        // the flag, and the coroutine is given the same exception through u before
                        // it is thrown.
                        InterruptedException interrupted = new InterruptedException();
                        coroutine.u(interrupted);
                        throw interrupted;
                    } finally {
                        if (loop != null) {
                            int delta = q0_2.k;
                            loop.h0(false);
                        }
                    }
                }
            } catch (Throwable e) {
                throw e;
            }
            // The final state after the wait: a p_2 means failure, and its field a is thrown
            // instead of returned.
            Object state = n0_2.g(coroutine.N());
            w9.p_2 completed;
            if (state instanceof w9.p_2) {
                completed = (w9.p_2) state;
            } else {
                completed = null;
            }
            if (completed != null) {
                throw completed.a;
            }
            return state;
        } catch (Throwable thrown) {
            // Any throwable, checked or not, passes out unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * Merges element into the continuation's context, then takes one of three paths. If the
     * context is unchanged, the block runs directly. If the value under key differs, the block is
     * dispatched. If only other elements differ, it runs undispatched.
     */
    public static final Object withContext(f9.f_2.b_2 element, Function2 block, f9.d_2 continuation) {
        try {
            f9.f_2 context = continuation.getContext();
            // element.B folds to a Boolean starting from FALSE. A false result merges element with
            // L, and a true result goes through w9.u.a with false.
            boolean booleanValue = (Boolean) element.B(Boolean.FALSE, w9.v_2.g);
            int flag = 0;
            f9.f_2 newContext;
            if (!booleanValue) {
                newContext = context.L(element);
            } else {
                newContext = w9.u.a(context, element, false);
            }
            a6.b_2.g(newContext);
            Object result;
            // Unchanged context: block runs at once through a9.a_2.e with a ba.x_2 scope, and its
            // result is returned as it is.
            if (newContext == context) {
                ba.x_2 scope = new ba.x_2<>(continuation, newContext);
                result = a9.a_2.e(scope, scope, block);
            } else {
                f9.e_2.a_2 key = f9.e_2.a_2.f;
                // A different value under key: block is created, intercepted and handed to
                // ab.e_2.b. If that throws, safe is completed with the error before the error is
                // rethrown.
                if (!n9.Intrinsics.areEqual(newContext.b(key), context.b(key))) {
                    j0_2 safe = new j0_2<>(continuation, newContext);
                    try {
                        ab.e_2.b(
                                ScannerUtilsKt.intercepted(ScannerUtilsKt.createCoroutineUnintercepted(safe, safe, block)),
                                c9.j_2.a, null);
                    } catch (Throwable e) {
                        safe.j(i0_2.a(e));
                        throw e;
                    }
                    // Marks the coroutine as suspended unless it has already completed
                    while (true) {
                        AtomicIntegerFieldUpdater updater = j0_2.j;
                        int state = updater.get(safe);
                        if (state != 0) {
                            if (state != 2) {
                                throw new IllegalStateException("Already suspended".toString());
                            }
                            break;
                        }
                        if (updater.compareAndSet(safe, 0, 1)) {
                            flag = 1;
                            break;
                        }
                    }
                    if (flag != 0) {
                        return g9.CoroutineSingletons.COROUTINE_SUSPENDED;
                    }
                    // A p_2 state carries a failure in a, which is thrown; any other state is the
                    // result.
                    result = n0_2.g(safe.N());
                    if (result instanceof w9.p_2) {
                        throw ((w9.p_2) result).a;
                    }
                    return result;
                }
                // Same value under key but other elements changed: block runs on this thread
                // through x1. b0_2.c is applied to its context first, and b0_2.a restores the old
                // state in finally, even when block throws.
                x1 undispatched = new x1<>(continuation, newContext);
                f9.f_2 undispatchedContext = undispatched.h;
                Object oldState = b0_2.c(undispatchedContext, null);
                try {
                    result = a9.a_2.e(undispatched, undispatched, block);
                } finally {
                    b0_2.a(undispatchedContext, oldState);
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The declared RuntimeException return type lets callers write throw rethrow(e). The cast to T
     * is erased, so thrown itself leaves this method unchanged, checked or not.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
