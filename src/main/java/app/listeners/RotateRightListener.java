/*
 * Click handler for the editor's rotate-right button. It logs an analytics event, marks the image
 * as edited, turns one bitmap a quarter turn clockwise and shows it in the main image view. The
 * isSaving flag picks the bitmap: mainBitmap when false, originalBitmap when true. The rotated
 * copy is written back into that same field, so repeated clicks keep turning the current image.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class RotateRightListener implements View.OnClickListener {
    public final EditorActivity editor;

    public RotateRightListener(EditorActivity appEditor) {
        this.editor = appEditor;
    }

    @Override
    public final void onClick(View view) {
        EditorActivity appEditor = this.editor;
        Intrinsics.checkNotNullParameter(appEditor, "this$0");
        Bundle bundle = appEditor.analyticsBundle;
        bundle.putString("H023_editor_rotate_right", "user click on rotate right button in editor");
        FirebaseAnalytics analytics = appEditor.firebaseAnalytics;
        // firebaseAnalytics must be set; a null value throws UninitializedPropertyAccessException
        // before any rotation happens.
        if (analytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        analytics.logEvent("H023_editor_rotate_right", bundle);
        appEditor.isFilterApplied = true;
        ImageView imageView;
        Bitmap rotated;
        Bitmap source;
        Matrix matrix;
        if (!appEditor.isSaving) {
            source = appEditor.mainBitmap;
            rotated = null;
            // A null or recycled bitmap leaves rotated null, and the checkNotNull below then
            // throws NullPointerException, so the bitmap must be present and live.
            if (source != null && !source.isRecycled()) {
                matrix = new Matrix();
                // +90 degrees is clockwise. For example, 800x1200 becomes 1200x800, and four
                // clicks return the image to its first orientation.
                matrix.postRotate(90.0F);
                rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            }

            Intrinsics.checkNotNull(rotated);
            appEditor.mainBitmap = rotated;
            // The density is set to 240 on each rotated copy; Android uses a bitmap's density when
            // it scales that bitmap for drawing.
            rotated.setDensity(240);
            imageView = (ImageView) appEditor.findViewCached(R.id.main_image);
            rotated = appEditor.mainBitmap;
        } else {
            Bitmap original = appEditor.originalBitmap;
            rotated = null;
            if (original != null && !original.isRecycled()) {
                matrix = new Matrix();
                matrix.postRotate(90.0F);
                rotated = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
            }

            Intrinsics.checkNotNull(rotated);
            appEditor.originalBitmap = rotated;
            rotated.setDensity(240);
            imageView = (ImageView) appEditor.findViewCached(R.id.main_image);
            rotated = appEditor.originalBitmap;
        }

        imageView.setImageBitmap(rotated);
    }
}
