/*
 * Runs as a coroutine body that replaces the editor activity's main bitmap with the result of
 * ScannerUtilsKt.trimBitmap. invoke builds a fresh instance through create, bound to the same
 * activity, and then runs invokeSuspend with Unit. invokeSuspend first rethrows any failure
 * carried in its result, then trims, and returns Unit without suspending.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.obsanix.documentscanner.activities.EditorActivity;

import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import app.ui.ScannerUtilsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.obsanix.documentscanner.activities.EditorActivity$applyData$2$2", f = "EditorActivity.kt", l = {}, m = "invokeSuspend")
public final class ApplyBitmapContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditorActivity activity;

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((ApplyBitmapContinuation) (Object) create((CoroutineScope) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        EditorActivity editorActivity = activity;
        Bitmap bitmap = editorActivity.mainBitmap;
        // Throws NullPointerException when no bitmap is loaded, so trimBitmap is only ever handed
        // a non-null image.
        Objects.requireNonNull(bitmap);
        editorActivity.mainBitmap = ScannerUtilsKt.trimBitmap(bitmap);
        return Unit.INSTANCE;
    }

    public ApplyBitmapContinuation(EditorActivity activity, Continuation<? super ApplyBitmapContinuation> completion) {
        // Arity 2 matches the Function2 shape of (scope, continuation) that invoke receives.
        super(2, (Continuation) completion);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Only the activity reference is carried over, so each run gets its own instance and its
        // own completion.
        return (Continuation<Unit>) (Continuation) new ApplyBitmapContinuation(this.activity, (Continuation) completion);
    }
}
