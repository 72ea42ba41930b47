/*
 * First onboarding page: it inflates its layout, keeps the animation view found there, and shows
 * that view while the fragment is started and hides it once it is stopped. onCreateView must run
 * before onStart and onStop, which the fragment lifecycle ensures; otherwise both callbacks throw
 * on the unset field.
 */
package app.scanner;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.obsanix.documentscanner.R;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingFragment1 extends Fragment {

    /**
     * Emptied in onDestroyView, so nothing stored in it outlives the view hierarchy.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * Assigned in onCreateView from the layout's image id and read by onStart and onStop.
     */
    public LottieAnimationView lottieAnimationView;

    public OnboardingFragment1(){
        super();
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_onboarding1, container, false);
        View findViewById = view.findViewById(R.id.image);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.image)");
        lottieAnimationView = (LottieAnimationView) findViewById;
        return view;
    }

    public void onResume() {
        super.onResume();
        Log.d("Fragment","onResume");
    }

    public void onStart() {
        super.onStart();
        LottieAnimationView animationView = this.lottieAnimationView;
        if (animationView != null) {
            View view = animationView;
            view.setVisibility(View.VISIBLE);
            Log.d("Fragment","onStart");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("lottieAnimationView");
            throw null;
        }
    }

    public void onStop() {
        super.onStop();
        LottieAnimationView animationView = this.lottieAnimationView;
        if (animationView != null) {
            View view = animationView;
            // INVISIBLE keeps the view's layout space, so the page does not shift when the view is
            // shown again in onStart.
            view.setVisibility(View.INVISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("lottieAnimationView");
            throw null;
        }
    }
}
