/*
 * Click handler with two unrelated actions chosen by id. Id 0 logs a rotate-left analytics event
 * in EditorActivity, marks the editor as changed, turns one of two bitmaps a quarter turn
 * counter-clockwise and shows it in the main image view; the editor's isSaving flag decides which
 * bitmap. Any other id returns the ItemReorderActivity's result list to its caller under the key
 * "multiple" with RESULT_OK, then finishes. The target is cast to the type the id implies.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.obsanix.documentscanner.activities.ItemReorderActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import android.app.Activity;

public final class RotateLeftOrDoneListener implements View.OnClickListener {
    public final int actionId;
    public final AppCompatActivity target;

    public RotateLeftOrDoneListener(AppCompatActivity target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Bitmap bitmap = null;
        switch (this.actionId) {
            case 0: {
                EditorActivity appEditor = (EditorActivity) this.target;
                Intrinsics.checkNotNullParameter(appEditor, "this$0");
                Bundle bundle = appEditor.analyticsBundle;
                bundle.putString("H024_editor_rotate_left", "user click on rotate left button in editor");
                FirebaseAnalytics analytics = appEditor.firebaseAnalytics;
                if (analytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                analytics.logEvent("H024_editor_rotate_left", bundle);
                // The flag is set before any bitmap work, so it is already true if a later step
                // throws.
                appEditor.isFilterApplied = true;
                ImageView imageView;
                Bitmap rotated;
                Bitmap source;
                Matrix matrix;
                // While isSaving is false the working mainBitmap is rotated; while it is true,
                // originalBitmap is rotated instead. Each branch writes back into the same field
                // it read, so only that one bitmap changes.
                if (!appEditor.isSaving) {
                    source = appEditor.mainBitmap;
                    rotated = null;
                    // Precondition: the chosen bitmap must exist and not be recycled. Otherwise
                    // rotated stays null and the checkNotNull below throws NullPointerException.
                    if (source != null && !source.isRecycled()) {
                        matrix = new Matrix();
                        matrix.postRotate(-90.0F);
                        // Example: a 3000x4000 bitmap becomes 4000x3000 after the -90 degree turn.
                        rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
                    }

                    Intrinsics.checkNotNull(rotated);
                    appEditor.mainBitmap = rotated;
                    imageView = (ImageView) appEditor.findViewCached(R.id.main_image);
                    rotated = appEditor.mainBitmap;
                } else {
                    Bitmap original = appEditor.originalBitmap;
                    rotated = null;
                    if (original != null && !original.isRecycled()) {
                        matrix = new Matrix();
                        matrix.postRotate(-90.0F);
                        rotated = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
                    }

                    Intrinsics.checkNotNull(rotated);
                    appEditor.originalBitmap = rotated;
                    imageView = (ImageView) appEditor.findViewCached(R.id.main_image);
                    rotated = appEditor.originalBitmap;
                }

                imageView.setImageBitmap(rotated);
                break;
            }
            default: {
                ItemReorderActivity reorderActivity = (ItemReorderActivity) this.target;
                Intrinsics.checkNotNullParameter(reorderActivity, "this$0");
                // The activity's own launching intent is reused as the result intent, so any
                // extras it arrived with are returned as well.
                Intent intent = reorderActivity.getIntent();
                ArrayList<Object> result = reorderActivity.result;
                // result must be initialised before this click; otherwise
                // UninitializedPropertyAccessException is thrown and the activity stays open.
                if (result == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("result");
                    throw null;
                }
                intent.putExtra("multiple", result);
                // setResult comes before finish() so that the caller receives RESULT_OK together
                // with the list.
                reorderActivity.setResult(Activity.RESULT_OK, intent);
                reorderActivity.finish();
                break;
            }
        }
    }
}
