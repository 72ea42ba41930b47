/*
 * Click listener that serves two screens, chosen by actionId. Id 0 treats the host as an
 * ImageEditingActivity and starts the gallery image picker with request code 121, so the picked
 * image returns to that activity under that code. Any other id treats the host as a
 * PdfViewActivity and runs back navigation.
 */
package app.listeners;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obsanix.documentscanner.activities.ImageEditingActivity;
import com.obsanix.documentscanner.activities.PdfViewActivity;

public final class ActionClickListener4 implements View.OnClickListener {
    public final int actionId;
    public final AppCompatActivity host;

    public ActionClickListener4(AppCompatActivity host, int actionId) {
        this.actionId = actionId;
        this.host = host;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                // The cast throws ClassCastException if the host type does not match the id.
                ImageEditingActivity imageEditingActivity = (ImageEditingActivity) this.host;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageEditingActivity, "this$0");
                imageEditingActivity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 121);
                return;
            default:
                PdfViewActivity pdfViewActivity = (PdfViewActivity) this.host;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfViewActivity, "this$0");
                pdfViewActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
