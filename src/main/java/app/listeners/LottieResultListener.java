/*
 * Receives a loaded Lottie composition and turns it into the activity's premium icon. A new
 * LottieDrawable is stored on the activity, given the composition, set to repeat without end,
 * started and run at normal speed. Each result replaces any drawable held earlier in premiumIcon.
 */
package app.listeners;

import com.obsanix.documentscanner.activities.MainActivity;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;
import app.ui.MainActivityCompanion;
import kotlin.jvm.internal.Intrinsics;

public final class LottieResultListener implements LottieListener {

    public final MainActivity activity;

    public LottieResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj) {
        LottieComposition composition = (LottieComposition) obj;
        MainActivityCompanion unused = MainActivity.appInstance;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.premiumIcon = new LottieDrawable();
        LottieDrawable lottieView = activity.premiumIcon;
        if (lottieView != null) {
            lottieView.setComposition(composition);
        }
        LottieDrawable lottieView1 = activity.premiumIcon;
        if (lottieView1 != null) {
            // A repeat count of -1 equals LottieDrawable.INFINITE, so the animation loops until it
            // is stopped.
            lottieView1.setRepeatCount(-1);
        }
        LottieDrawable lottieView2 = activity.premiumIcon;
        if (lottieView2 != null) {
            lottieView2.playAnimation();
        }
        LottieDrawable lottieView3 = activity.premiumIcon;
        if (lottieView3 != null) {
            lottieView3.setSpeed(1.0f);
        }
    }
}
