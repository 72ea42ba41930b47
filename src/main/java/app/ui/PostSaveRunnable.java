package app.ui;

import androidx.appcompat.app.k_2;

import androidx.compose.ui.platform.g_2;

import n9.j_2;

/**
 * Posted one second after saveLayoutAsPng writes the PNG. It passes the path and metadata on to
 * SavePngCoroutine, always as page 1, and then posts a g_2 task to the UI thread.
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
        j_2.f(saver, "this$0");
        String imagePath = this.imagePath;
        j_2.f(imagePath, "$imagePath");
        String name = this.name;
        j_2.f(name, "$name");
        String date = this.date;
        j_2.f(date, "$date");
        String time = this.time;
        j_2.f(time, "$time");

        k_2 activity = saver.activity;
        ZoomableImageView.f(c0.a_2.f(activity), null, 0, new SavePngCoroutine(saver, imagePath, name, date, time, number, null), 3);
        activity.runOnUiThread(new g_2(saver, 3));
    }
}
