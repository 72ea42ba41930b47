/*
 * Wraps an executor so that each submitted task runs inside a guard that logs any Exception
 * instead of letting it reach the worker thread.
 */
package app.transport;

import com.google.android.datatransport.runtime.logging.Logging;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ExecutorWrapper implements Executor {

    public final Executor executor;

    public ExecutorWrapper(ExecutorService executorService) {
        this.executor = executorService;
    }

    @Override
    public void execute(Runnable runnable) {
        executor.execute(new LoggingRunnable(runnable));
    }

    public static final class LoggingRunnable implements Runnable {

        public final Runnable runnable;

        public LoggingRunnable(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void run() {
            // Errors are not caught here; an Exception is logged under the Executor tag and the
            // task simply ends.
            try {
                runnable.run();
            } catch (Exception e) {
                Logging.e("Executor", "Background execution failure.", e);
            }
        }

    }

}
