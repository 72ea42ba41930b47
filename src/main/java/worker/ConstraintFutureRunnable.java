/*
 * Passes either a newly built result object or the supplied future to the worker's i field. Which
 * one depends on the worker's h field, and the choice is made while holding the worker's g object
 * as a lock.
 */
package worker;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;

public final class ConstraintFutureRunnable implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final ListenableFuture future;

    public ConstraintFutureRunnable(ConstraintTrackingWorker constraintTrackingWorker, ListenableFuture listenableFuture) {
        this.worker = constraintTrackingWorker;
        this.future = listenableFuture;
    }

    @Override
    public final void run() {
        ConstraintTrackingWorker constraintTrackingWorker = this.worker;
        ListenableFuture listenableFuture = this.future;
        Object object = constraintTrackingWorker.g;
        // Reading h and handing off to i happen under one lock. Other code that synchronizes on
        // the same object cannot change h between the check and the call.
        synchronized (object) {
            // When the worker's flag is set, complete with a fresh result instead of the given future
            if (constraintTrackingWorker.h) {
                ListenableWorker.a_2.b_2 result = new ListenableWorker.a_2.b_2();
                constraintTrackingWorker.i.h(result);
                return;
            }
            constraintTrackingWorker.i.j(listenableFuture);
        }
    }
}
