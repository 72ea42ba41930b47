package app.listeners;

import android.app.Dialog;
import android.hardware.Camera;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import app.dots.DotViews;
import app.dots.PageChangeHelper;
import app.editor.ImageEditor;
import app.utils.ViewUtils;
import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.obsanix.documentscanner.activities.ImageEditingActivity;
import com.obsanix.documentscanner.activities.MainActivity;
import com.obsanix.documentscanner.customcamera.CameraPreview;
import com.google.android.material.timepicker.MaterialTimePicker;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

/**
 * Holds one deferred step. The action value decides both the step and the cast of target: 0 is
 * EditorActivity, 1 ImageEditingActivity, 2 CameraPreview, 3 MaterialTimePicker, and anything else
 * the indicator type.
 */
public final class DeferredActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    public DeferredActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                EditorActivity activity = (EditorActivity) target;
                Dialog dialog = activity.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(activity, activity.getString(R.string.updated_successfully), 0).show();
                ViewUtils.openActivity(activity, MainActivity.class);
                activity.finish();
                break;
            }
            case 1: {
                ImageEditingActivity activity = (ImageEditingActivity) target;
                int requestNone = ImageEditingActivity.REQUEST_NONE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The dialog and the editor may each be null; the brightness seek bar is reset
                // either way.
                Dialog dialog = activity.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                ImageEditor imageEditor = activity.imageEditor;
                if (imageEditor != null) {
                    androidx.activity.f_2.b(imageEditor, 9, 0);
                }
                ((SeekBar) activity.findCachedView(R.id.seekbar_brightness)).setProgress(255);
                break;
            }
            case 2: {
                CameraPreview preview = (CameraPreview) target;
                // stopPreview runs before release. The field is then nulled, so a second run finds
                // null and does nothing.
                Camera camera = preview.camera;
                if (camera != null) {
                    camera.stopPreview();
                    preview.camera.release();
                    preview.camera = null;
                }
                break;
            }
            case 3:
                MaterialTimePicker.c((MaterialTimePicker) target);
                break;
            default: {
                com.tbuonomo.viewpagerdotsindicator.a_2 indicator = (com.tbuonomo.viewpagerdotsindicator.a_2) target;
                int indicatorConstant = com.tbuonomo.viewpagerdotsindicator.a_2.m;
                Intrinsics.checkNotNullParameter(indicator, "this$0");
                // Brings the size of f in line with the pager count. With 3 entries and a count of
                // 5, a is called twice; with 6 entries and a count of 4, the method f is called
                // twice. Equal sizes make no calls.
                int size = indicator.f.size();
                com.tbuonomo.viewpagerdotsindicator.a_2.a_3 pager = indicator.l;
                Intrinsics.checkNotNull(pager);
                if (size < pager.getCount()) {
                    com.tbuonomo.viewpagerdotsindicator.a_2.a_3 addPager = indicator.l;
                    Intrinsics.checkNotNull(addPager);
                    int count = addPager.getCount() - indicator.f.size();
                    // The index passed to a starts at 0 on every run, whatever size f already has.
                    for (int index = 0; index < count; index++) {
                        indicator.a(index);
                    }
                } else {
                    int dotCount = indicator.f.size();
                    com.tbuonomo.viewpagerdotsindicator.a_2.a_3 comparePager = indicator.l;
                    Intrinsics.checkNotNull(comparePager);
                    if (dotCount > comparePager.getCount()) {
                        int currentDots = indicator.f.size();
                        com.tbuonomo.viewpagerdotsindicator.a_2.a_3 removePager = indicator.l;
                        Intrinsics.checkNotNull(removePager);
                        int excess = currentDots - removePager.getCount();
                        for (int index = 0; index < excess; index++) {
                            indicator.f();
                        }
                    }
                }
                indicator.e();
                // Every entry of f is sized from i cast to int, so a fractional value is
                // truncated.
                Iterator<ImageView> it = indicator.f.iterator();
                while (it.hasNext()) {
                    DotViews.applySize((int) indicator.i, it.next());
                }
                com.tbuonomo.viewpagerdotsindicator.a_2.a_3 checkPager = indicator.l;
                Intrinsics.checkNotNull(checkPager);
                // The reset, attaching a new helper from b, and scrolling to offset 0 at the
                // pager's b() position happen only when the pager's e() returns true.
                if (checkPager.e()) {
                    com.tbuonomo.viewpagerdotsindicator.a_2.a_3 resetPager = indicator.l;
                    Intrinsics.checkNotNull(resetPager);
                    resetPager.d();
                    PageChangeHelper helper = indicator.b();
                    com.tbuonomo.viewpagerdotsindicator.a_2.a_3 attachPager = indicator.l;
                    Intrinsics.checkNotNull(attachPager);
                    attachPager.a(helper);
                    com.tbuonomo.viewpagerdotsindicator.a_2.a_3 itemPager = indicator.l;
                    Intrinsics.checkNotNull(itemPager);
                    helper.scrollTo(0.0f, itemPager.b());
                }
                break;
            }
        }
    }
}
