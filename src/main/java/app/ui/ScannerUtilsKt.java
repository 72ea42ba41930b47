package app.ui;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import n9.j_2;

import s.g0;

public class ScannerUtilsKt {

    /**
     * Returns the same completion it was given, after updating its helper object.
     */
    public static final e9.f_2 markResumed(e9.f_2 completion) {
        e9.b_2 completionHelper = completion.f;
        completionHelper.c();
        completionHelper.q = true;
        return completion;
    }

    /**
     * Passes the error to every handler in ba.h_2.a, then always to the current thread's
     * uncaught-exception handler. If a handler throws something other than the original error,
     * that throwable is wrapped in a RuntimeException and reported.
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
            // A failure while attaching extra context is swallowed so the final report below still
            // runs.
            r4.c_2.d(error, new ba.i_2(context));
        } catch (Throwable ignored) {
        }
        Thread currentThread2 = Thread.currentThread();
        currentThread2.getUncaughtExceptionHandler().uncaughtException(currentThread2, error);
    }

    /**
     * Continuations that are not h9.c_2 come back unchanged. Otherwise the result is cached in h,
     * so the lookup runs only once per continuation. With no interceptor, the continuation itself
     * is cached.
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

    public static final ParcelableSnapshotMutableState mutableStateOf(Object value, g0 policy) {
        j_2.f(policy, "policy");
        int i = s.a_2.a_5;
        return new ParcelableSnapshotMutableState(value, policy);
    }

    /**
     * Writes the class name and the identity hash in hex, with no closing brace. For example, an
     * anonymous class "a.b.Outer$1" has an empty simple name, so "Outer$1{" plus the hash is
     * written.
     */
    public static void appendObjectDescription(StringBuilder builder, Object obj) {
        if (obj == null) {
            builder.append("null");
            return;
        }
        String classSimpleName = obj.getClass().getSimpleName();
        if (classSimpleName.length() <= 0) {
            classSimpleName = obj.getClass().getName();
            int lastIndex = classSimpleName.lastIndexOf('.');
            if (lastIndex > 0) {
                classSimpleName = classSimpleName.substring(lastIndex + 1);
            }
        }
        builder.append(classSimpleName);
        builder.append('{');
        builder.append(Integer.toHexString(System.identityHashCode(obj)));
    }

    public static final f9.d_2 createCoroutineUnintercepted(Object value, f9.d_2 completion, m9.p_2 function2) {
        j_2.f(function2, "<this>");
        j_2.f(completion, "completion");
        // h9.a_2 functions build their own continuation. Others are wrapped, using a different
        // wrapper when the context is f9.g_2.f.
        if (function2 instanceof h9.a_2) {
            return ((h9.a_2) function2).a(value, completion);
        }
        f9.f_2 context = completion.getContext();
        return context == f9.g_2.f ? new g9.b_2(value, completion, function2) : new g9.c_2(completion, context, function2, value);
    }

    /**
     * Crops away the border of zero-valued pixels by reading every pixel, so the cost grows with
     * width times height. Returns null if the crop throws. For example, a bitmap with no non-zero
     * pixels gives a negative crop width.
     */
    public static Bitmap trimBitmap(Bitmap bmp) {
        j_2.f(bmp, "bmp");
        try {
            int count = bmp.getHeight();
            int width = bmp.getWidth();
            int left = width, top = count, right = width, bottom = count;
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < count; y++) {
                    if (bmp.getPixel(x, y) != 0) {
                        int fromLeft = x + 0;
                        if (fromLeft < left) left = fromLeft;
                        int fromRight = width - x;
                        if (fromRight < right) right = fromRight;
                        int fromTop = y + 0;
                        if (fromTop < top) top = fromTop;
                        int fromBottom = count - y;
                        if (fromBottom < bottom) bottom = fromBottom;
                    }
                }
            }
            Log.d("TAG", "left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom);
            Bitmap newBitmap = Bitmap.createBitmap(bmp, left, top, width - left - right, count - top - bottom);
            j_2.e(newBitmap, "createBitmap(\n          … bottom\n                )");
            return newBitmap;
        } catch (Exception e) {
            return null;
        }
    }

    public static ParcelableSnapshotMutableState mutableStateOfDefault(Object value) {
        return mutableStateOf(value, s.k0_2.a);
    }

}
