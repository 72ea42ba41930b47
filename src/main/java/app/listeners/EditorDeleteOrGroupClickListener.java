/*
 * Handles clicks for two screens, chosen by type. Type 0, on the editor, logs an event, hides a
 * visible crop overlay and opens a delete-confirmation dialog whose cancel and confirm buttons get
 * their own listeners. Any other type leaves GroupsDetailActivity for NewSavedActivity. The host
 * is cast to whichever activity the type implies.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.obsanix.documentscanner.activities.GroupsDetailActivity;
import com.obsanix.documentscanner.activities.NewSavedActivity;
import com.obsanix.documentscanner.croplib.CropImage;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;
import android.view.ViewGroup;

public final class EditorDeleteOrGroupClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Must be an EditorActivity for type 0 and a GroupsDetailActivity otherwise, or the cast in
     * onClick fails.
     */
    public final AppCompatActivity host;

    public EditorDeleteOrGroupClickListener(AppCompatActivity activity, int type) {
        this.type = type;
        this.host = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                EditorActivity editorActivity = (EditorActivity) this.host;
                Intrinsics.checkNotNullParameter(editorActivity, "this$0");
                editorActivity.analyticsBundle.putString("H029_editor_delete_button", "user click on delete button in editor");
                FirebaseAnalytics firebaseAnalytics = editorActivity.firebaseAnalytics;
                // The analytics field is set by the activity; if it is still null here, the click
                // throws before any dialog opens.
                if (firebaseAnalytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics.logEvent("H029_editor_delete_button", editorActivity.analyticsBundle);
                // If the crop overlay is showing, it is hidden and the plain image shown before
                // the dialog opens.
                if (((CropImage) editorActivity.findViewCached(R.id.iv_crop)).getVisibility() == View.VISIBLE) {
                    CropImage cropImage = (CropImage) editorActivity.findViewCached(R.id.iv_crop);
                    Intrinsics.checkNotNullExpressionValue(cropImage, "iv_crop");
                    cropImage.setVisibility(View.GONE);
                    ImageView imageView = (ImageView) editorActivity.findViewCached(R.id.main_image);
                    Intrinsics.checkNotNullExpressionValue(imageView, "main_image");
                    imageView.setVisibility(View.VISIBLE);
                }
                // Each click builds a new Dialog from the delete_item layout.
                Dialog dialog = new Dialog(editorActivity);
                dialog.setContentView(R.layout.delete_item);
                Window window = dialog.getWindow();
                if (window != null) {
                    // Replaces the default dialog window background, so only what the layout
                    // itself draws is visible.
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                View findViewById = dialog.findViewById(R.id.yes);
                // Cancel gets DismissAdOrRotateListener with type 0 and confirm gets
                // DeletePageClickListener; both hold this dialog.
                dialog.findViewById(R.id.cancel).setOnClickListener(new DismissAdOrRotateListener(dialog, 0));
                findViewById.setOnClickListener(new DeletePageClickListener(editorActivity, dialog));
                dialog.show();
                // The size is set after show(), because a layout set earlier can be replaced when
                // the dialog lays out. Width fills the parent and height wraps the content.
                Window window2 = dialog.getWindow();
                if (window2 != null) {
                    window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    return;
                }
                return;
            default:
                GroupsDetailActivity groupsDetailActivity = (GroupsDetailActivity) this.host;
                Intrinsics.checkNotNullParameter(groupsDetailActivity, "this$0");
                // The groups screen finishes after starting NewSavedActivity, so pressing back
                // there does not return to it.
                groupsDetailActivity.startActivity(new Intent(groupsDetailActivity, NewSavedActivity.class));
                groupsDetailActivity.finish();
                return;
        }
    }
}
