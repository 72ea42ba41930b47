// Library code merged into DataUtils/ScannerUtilsKt by the shrinker; kept out of the build, see README
package app.ui;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import n9.j_2;

import s.g0;

public class ScannerUtilsLibraryCopies {

    /**
     * Calls c() on completion's helper f, then sets its q to true, and returns the same
     * completion.
     */
    public static final e9.f_2 markResumed(e9.f_2 completion) {
        e9.b_2 completionHelper = completion.f;
        completionHelper.c();
        completionHelper.q = true;
        return completion;
    }

    /**
     * Each handler in ba.h_2.a gets the error. A handler that throws something other than error
     * has that throwable wrapped in a RuntimeException, which is passed with error to r4.c_2.d and
     * then to the current thread's uncaught handler. After the loop, error always reaches that
     * handler, after r4.c_2.d with a ba.i_2 of context, whose failure is ignored.
     */
    public static final void handleCoroutineException(f9.f_2 context, Throwable error) {
        for (w9.x_2 handler : ba.h_2.a) {
            try {
                handler.H(context, error);
            } catch (Throwable t) {
                Throwable reported = error == t ? error : new RuntimeException("Exception while trying to handle coroutine exception", t);
                if (error != t) {
                    r4.c_2.d(reported, error);
                }
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, reported);
            }
        }
        try {
            r4.c_2.d(error, new ba.i_2(context));
        } catch (Throwable ignored) {
        }
        Thread currentThread2 = Thread.currentThread();
        currentThread2.getUncaughtExceptionHandler().uncaughtException(currentThread2, error);
    }

    /**
     * Results are cached in h. On the first call, h gets the interceptor's e0 result, or the
     * continuation itself when there is no interceptor or e0 returns null. Later calls return h,
     * and a continuation that is not an h9.c_2 comes back unchanged.
     */
    public static final f9.d_2 intercepted(f9.d_2 continuation) {
        j_2.f(continuation, "<this>");
        h9.c_2 continuationImpl = continuation instanceof h9.c_2 ? (h9.c_2) continuation : null;
        if (continuationImpl != null) {
            continuation = continuationImpl.h;
            if (continuation == null) {
                f9.e_2 interceptor = continuationImpl.getContext().b(f9.e_2.a_2.f);
                if (interceptor == null || (continuation = interceptor.e0(continuationImpl)) == null) {
                    continuation = continuationImpl;
                }
                continuationImpl.h = continuation;
            }
        }
        return continuation;
    }

    /**
     * Wraps value and policy in a new ParcelableSnapshotMutableState.
     */
    public static final ParcelableSnapshotMutableState mutableStateOf(Object value, g0 policy) {
        j_2.f(policy, "policy");
        int i = s.a_2.a_5;
        return new ParcelableSnapshotMutableState(value, policy);
    }

    /**
     * An h9.a_2 block builds its own continuation through a. Otherwise the wrapper is g9.b_2 when
     * completion's context is exactly f9.g_2.f, and g9.c_2 with that context in any other case.
     */
    public static final f9.d_2 createCoroutineUnintercepted(Object value, f9.d_2 completion, m9.p_2 function2) {
        j_2.f(function2, "<this>");
        j_2.f(completion, "completion");
        if (function2 instanceof h9.a_2) {
            return ((h9.a_2) function2).a(value, completion);
        }
        f9.f_2 context = completion.getContext();
        return context == f9.g_2.f ? new g9.b_2(value, completion, function2) : new g9.c_2(completion, context, function2, value);
    }

    /**
     * The same as mutableStateOf with s.k0_2.a as the policy.
     */
    public static ParcelableSnapshotMutableState mutableStateOfDefault(Object value) {
        return mutableStateOf(value, s.k0_2.a);
    }

}
