/*
 * Submit action for the rate dialog. After dismissing the dialog, ratings above 3 open the app's
 * store page, and ratings of 3 or less open a feedback email with the device and time filled in.
 * The store page is tried through the market scheme first, then through the web page when no app
 * handles that scheme.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.RatingBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.obsanix.documentscanner.R;

public final class RateClickListener implements View.OnClickListener {
    public final Dialog rateDialog;
    public final RatingBar ratingBar;
    public final Context context;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.rateDialog;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$rateDialog");
        Context context = this.context;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$context");
        dialog.dismiss();
        // The comparison is strictly greater than 3, so 3.5 goes to the store and 3.0 goes to
        // feedback.
        if (ratingBar.getRating() > 3.0F) {
            try {
                context.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=" + context.getPackageName())));
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
            }
        } else {
            Date today = new Date();
            // The pattern hh gives a 12-hour hour with no AM or PM marker, and the English locale
            // fixes the digits and format.
            String formattedDate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH).format(today);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(formattedDate, "format.format(today)");
            String appName = context.getString(R.string.app_name);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appName, "context.getString(R.string.app_name)");
            // The body is the intro text, then MANUFACTURER, a space, PRODUCT, and the formatted
            // time in parentheses, followed by two blank lines for the user's text.
            String detail = StringUtils.concatStrings("Tell us what issue you are facing?\n\n We will resolve this issue as soon as possible\n ",
                    Build.MANUFACTURER, " ", Build.PRODUCT, " (").append(formattedDate).append(")\n\n").toString();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(detail, "detail");
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse("mailto:"));
            Intent sendIntent = new Intent("android.intent.action.SEND");
            sendIntent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@app.example"});
            sendIntent.putExtra("android.intent.extra.SUBJECT", appName);
            sendIntent.putExtra("android.intent.extra.TEXT", detail);
            // The SENDTO intent with a bare mailto: URI acts as selector and limits the chooser to
            // email apps, while the SEND intent carries the recipient, subject and body.
            sendIntent.setSelector(intent);
            context.startActivity(Intent.createChooser(sendIntent, "Send Feedback..."));
        }
    }

    public RateClickListener(Dialog rateDialog, RatingBar ratingBar, Activity activity) {
        this.rateDialog = rateDialog;
        this.ratingBar = ratingBar;
        // The activity is kept only as a Context, used for starting intents and reading strings.
        context = activity;
    }
}
