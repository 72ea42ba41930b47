/*
 * Main-thread step that follows the PNG write. It null-checks its captured values, launches the
 * PNG save coroutine in the activity's lifecycle scope and then runs the saved step. Because the
 * coroutine lives in that scope, it is cancelled if the activity is destroyed.
 */
package app.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import app.listeners.DelayedActionRunnable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted one second after saveLayoutAsPng writes the PNG. It passes the path and metadata on to
 * SavePngCoroutine, always as page 1, and then posts the saved step to the UI thread.
 */
public final class PostSaveRunnable implements Runnable {

    public final ImageSaver saver;
    public final String imagePath;
    public final String name;
    public final String date;
    public final String time;
    public final int pageNumber = 1;

    public PostSaveRunnable(ImageSaver saver, String imagePath, String name, String date, String time) {
        this.saver = saver;
        this.imagePath = imagePath;
        this.name = name;
        this.date = date;
        this.time = time;
    }

    @Override
    public final void run() {
        int number = pageNumber;
        ImageSaver saver = this.saver;
        // These checks throw NullPointerException early if any captured value is null, before any
        // work starts.
        Intrinsics.checkNotNullParameter(saver, "this$0");
        String imagePath = this.imagePath;
        Intrinsics.checkNotNullParameter(imagePath, "$imagePath");
        String name = this.name;
        Intrinsics.checkNotNullParameter(name, "$name");
        String date = this.date;
        Intrinsics.checkNotNullParameter(date, "$date");
        String time = this.time;
        Intrinsics.checkNotNullParameter(time, "$time");

        AppCompatActivity activity = saver.activity;
        DataUtils.startAsync(LifecycleOwnerKt.getLifecycleScope(activity), null, 0, (scope, continuation) -> SavePngCoroutineKt.savePngCoroutine(saver, imagePath, name, date, time, number, continuation), 3);
        // This runnable arrives through the main looper, so runOnUiThread runs
        // DelayedActionRunnable at once instead of queuing it.
        activity.runOnUiThread(new DelayedActionRunnable(saver, 1));
    }
}
