/*
 * Updates the prompt text as the rating bar moves, whether or not the user made the change: below
 * 3 it shows the feedback string, and from 3 up the rate string.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obsanix.documentscanner.R;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final TextView ratingText;
    public final Context context;

    @Override
    public final void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
        Context context = this.context;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$context");
        // For example, 2.5 shows the feedback string and 3.0 shows the rate string.
        String string = context.getString(rating < 3.0F ? R.string.feedback : R.string.rate);
        ratingText.setText(string);
    }

    public RatingChangeListener(TextView ratingText, Activity context) {
        this.ratingText = ratingText;
        this.context = context;
    }
}
