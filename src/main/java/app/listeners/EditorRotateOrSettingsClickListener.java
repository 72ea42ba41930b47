/*
 * Shares one click handler between two unrelated actions by type: 0 applies the current panel in
 * an EditorActivity, and any other value opens the system app-details settings from MainActivity.
 * For type 0 a progress dialog is shown first. A visible rotate panel is committed at once:
 * main_image is rendered to a bitmap and handed to EditorApplyDataCoroutine on Dispatchers.IO. Any
 * other panel is closed by EditorPanelRunnable type 0, posted 500 ms later.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.obsanix.documentscanner.activities.MainActivity;

import androidx.core.view.ViewKt;
import androidx.lifecycle.LifecycleOwnerKt;

import app.ui.DataUtils;
import app.ui.MainActivityCompanion;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

public final class EditorRotateOrSettingsClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                EditorActivity editorActivity = (EditorActivity) this.target;
                Intrinsics.checkNotNullParameter(editorActivity, "this$0");
                String string = editorActivity.getString(R.string.applying);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.applying)");
                editorActivity.showProgressDialog(string);
                // The rotate panel's result is main_image as it is currently drawn, captured by
                // drawToBitmap in ARGB_8888.
                if (((LinearLayout) editorActivity.findViewCached(R.id.rotate_panel)).getVisibility() == View.VISIBLE) {
                    LinearLayout linearLayout = (LinearLayout) editorActivity.findViewCached(R.id.rotate_panel);
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "rotate_panel");
                    ViewUtils.setVisible(linearLayout, false);
                    ImageView imageView = (ImageView) editorActivity.findViewCached(R.id.main_image);
                    Intrinsics.checkNotNullExpressionValue(imageView, "main_image");
                    Bitmap bitmap = ViewKt.drawToBitmap(imageView, Bitmap.Config.ARGB_8888);
                    // The lambda adapts EditorApplyDataCoroutine to the block startAsync expects,
                    // ignoring the scope and passing the continuation through; the bitmap and
                    // activity are captured when the lambda is created.
                    DataUtils.startAsync(LifecycleOwnerKt.getLifecycleScope(editorActivity), Dispatchers.getIO(), 0, (scope, continuation) -> new EditorApplyDataCoroutine(bitmap, editorActivity).run(continuation), 2);
                    return;
                }
                // For every other panel, EditorPanelRunnable type 0 finishes the work after 500 ms
                // on the main looper and dismisses the progress dialog shown above.
                new Handler(editorActivity.getMainLooper()).postDelayed(new EditorPanelRunnable(editorActivity, 0), 500);
                return;
            default:
                // Opens this app's system settings page.
                Context context = (MainActivity) this.target;
                MainActivityCompanion companion = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(context, "this$0");
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // A package URI with this app's package name points the settings screen at this
                // app; the fragment is null.
                intent.setData(Uri.fromParts("package", context.getPackageName(), (String) null));
                context.startActivity(intent);
                return;
        }
    }

    public EditorRotateOrSettingsClickListener(AppCompatActivity activity, int i) {
        this.type = i;
        this.target = activity;
    }

    public final int type;

    /**
     * An EditorActivity for type 0 or a MainActivity otherwise; the cast in onClick fails if they
     * don't match.
     */
    public final AppCompatActivity target;
}
