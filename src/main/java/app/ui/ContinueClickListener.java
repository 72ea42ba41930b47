/*
 * Click listener that calls the stored one-argument callback with Boolean.TRUE on every click and
 * ignores which view was clicked.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ContinueClickListener implements View.OnClickListener {
    public final Function1 onContinueClick;

    @Override
    public final void onClick(View view) {
        Function1 callback = this.onContinueClick;
        // A null callback throws NullPointerException here rather than at invoke.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$onContinueClick");
        callback.invoke(Boolean.TRUE);
    }

    public ContinueClickListener(Function1 onContinueClick) {
        this.onContinueClick = onContinueClick;
    }
}
