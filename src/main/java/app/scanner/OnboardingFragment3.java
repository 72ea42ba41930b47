/*
 * Third onboarding page: it inflates its layout and returns it, and it clears its map in
 * onDestroyView like the other pages.
 */
package app.scanner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obsanix.documentscanner.R;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingFragment3 extends Fragment {

    public final LinkedHashMap viewCache = new LinkedHashMap();

    public OnboardingFragment3(){
        super();
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passing false leaves attaching to the fragment manager, which adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_onboarding3, container, false);
        return view;
    }
}
