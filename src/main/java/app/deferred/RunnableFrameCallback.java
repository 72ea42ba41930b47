/*
 * Adapts a Runnable to Choreographer.FrameCallback; doFrame ignores the frame time j and simply
 * runs the wrapped Runnable.
 */
package app.deferred;

import android.view.Choreographer;

public final class RunnableFrameCallback implements Choreographer.FrameCallback {
    public final Runnable runnable;

    @Override
    public final void doFrame(long j) {
        runnable.run();
    }

    public RunnableFrameCallback(Runnable executor) {
        runnable = executor;
    }
}
