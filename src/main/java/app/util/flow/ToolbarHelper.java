package app.util.flow;

import android.view.View;

import com.obsanix.documentscanner.activities.EditorActivity;

import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * One step of the editor's tool bar changes: shows or hides a view, then hands back the next view
 * to change, so the steps chain.
 */
public final class ToolbarHelper {
    private ToolbarHelper() {
    }

    /** Sets target VISIBLE or GONE and returns the editor's view with id nextId. */
    public static View setVisibleAndFind(View view, String name, View target, boolean visible, EditorActivity activity, int nextId) {
        Intrinsics.checkNotNullExpressionValue(view, name);
        ViewUtils.setVisible(target, visible);
        return activity.findViewCached(nextId);
    }
}
