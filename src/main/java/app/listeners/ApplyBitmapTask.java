/*
 * Coroutine body that replaces the editor's main bitmap with the result of
 * ScannerUtilsKt.trimBitmap. create builds a fresh instance bound to the same activity, invoke
 * chains create and invokeSuspend, and invokeSuspend does the work without suspending.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.obsanix.documentscanner.activities.EditorActivity;

import app.ui.ScannerUtilsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.obsanix.documentscanner.activities.EditorActivity$applyData$2$1", f = "EditorActivity.kt", l = {}, m = "invokeSuspend")
public final class ApplyBitmapTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditorActivity activity;

    public ApplyBitmapTask(EditorActivity editorActivity, Continuation<? super ApplyBitmapTask> coroutine2) {
        super(2, (Continuation) coroutine2);
        this.activity = editorActivity;
    }

    // obj is ignored because the body does not use the coroutine scope.
    public final Continuation<Unit> create(Object obj, Continuation<?> coroutine) {
        return (Continuation<Unit>) (Continuation) new ApplyBitmapTask(this.activity, (Continuation<? super ApplyBitmapTask>) coroutine);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ApplyBitmapTask) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure; this is the standard first step of a
        // suspend lambda body.
        ResultKt.throwOnFailure(obj);
        EditorActivity editorActivity = this.activity;
        Bitmap bitmap = editorActivity.mainBitmap;
        // mainBitmap must already be set. A null bitmap throws NullPointerException and leaves the
        // field unchanged.
        Intrinsics.checkNotNull(bitmap);
        // Overwrites the activity's field in place, dropping the reference to the previous bitmap.
        editorActivity.mainBitmap = ScannerUtilsKt.trimBitmap(bitmap);
        return Unit.INSTANCE;
    }
}
