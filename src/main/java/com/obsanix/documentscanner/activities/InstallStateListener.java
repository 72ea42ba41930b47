/*
 * Reacts to in-app update install progress on behalf of MainActivity. Status 11 shows the
 * activity's update-downloaded snackbar, and status 4 removes this listener from the activity's
 * AppUpdateManager. Every other status is only logged under the "State" tag.
 */
package com.obsanix.documentscanner.activities;

import android.util.Log;

import app.ui.MainActivityCompanion;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import kotlin.jvm.internal.Intrinsics;

public final class InstallStateListener implements InstallStateUpdatedListener {
    public final MainActivity activity;

    public InstallStateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onStateUpdate(InstallState obj) {
        InstallState installState = (InstallState) obj;
        Intrinsics.checkNotNullParameter(installState, "installState");
        if (installState.installStatus() == 11) {
            MainActivityCompanion mainActivityCompanion = MainActivity.appInstance;
            this.activity.showUpdateDownloadedSnackbar();
        } else if (installState.installStatus() == 4) {
            MainActivityCompanion mainActivityCompanion2 = MainActivity.appInstance;
            // Detaching from the manager that getAppUpdateManager returns means later state
            // changes are no longer delivered to this instance.
            this.activity.getAppUpdateManager().unregisterListener(this);
        } else {
            Log.d("State", "InstallStateUpdatedListener: state: " + installState.installStatus());
        }
    }
}
