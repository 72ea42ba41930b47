/*
 * When run, posts a ProfileInstallTask with action 0 and the stored context to the main looper, to
 * fire after a delay of 5000 to 5999 ms.
 */
package app.deferred;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

public final class DelayedProfileInstall implements Runnable {

    public final ProfileInstallerInitializer initializer;
    public final Context context;

    // Schedules the profile write on the main looper after a randomized delay.
    @Override
    public final void run() {
        int i = 0;
        // On API 28 and above the handler comes from ProfileInstallerInitializer.b_2.a; below that
        // a plain main-looper Handler is built.
        Handler handler = Build.VERSION.SDK_INT >= 28 ? ProfileInstallerInitializer.b_2.a(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
        // Math.max(1000, 1) is 1000, so nextInt yields 0 to 999 and the delay below ranges from
        // 5000 to 5999 ms.
        int nextInt = new Random().nextInt(Math.max(1000, 1));
        handler.postDelayed(new ProfileInstallTask(context, i), nextInt + 5000);
    }

    public DelayedProfileInstall(ProfileInstallerInitializer profileInstaller, Context context) {
        initializer = profileInstaller;
        this.context = context;
    }
}
