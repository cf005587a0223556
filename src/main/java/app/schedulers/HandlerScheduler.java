/*
 * Scheduler that runs tasks on a given Android Handler's thread. Direct scheduling posts a wrapped
 * task, while workers tag their messages with themselves so that disposing a worker removes all of
 * its pending tasks at once. Every task is wrapped so it can be cancelled and so its errors go to
 * ErrorHooks.
 */
package app.schedulers;

import android.os.Handler;
import android.os.Message;

import disposables.DisposableResource;

import java.util.concurrent.TimeUnit;

import noop.NoOpDisposable;

import plugins.ErrorHooks;

import scheduling.TaskScheduler;

public final class HandlerScheduler extends TaskScheduler {

    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public TaskScheduler.TaskWorker createWorker() {
        return new HandlerWorker(handler);
    }

    @Override
    public DisposableResource scheduleDirect(Runnable run, TimeUnit unit) {
        if (run == null) {
            throw new NullPointerException("run == null");
        }
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
        // unit.toMillis(0) is always 0, so the task is posted with no delay whatever unit is
        // passed.
        handler.postDelayed(scheduled, unit.toMillis(0));

        return scheduled;
    }

    public static final class HandlerWorker extends TaskScheduler.TaskWorker {

        public final Handler handler;
        /**
         * Volatile so that a dispose on another thread is seen by schedule.
         */
        public volatile boolean disposed;

        public HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public DisposableResource schedule(Runnable run, TimeUnit unit) {
            if (run == null) {
                throw new NullPointerException("run == null");
            }
            if (unit == null) {
                throw new NullPointerException("unit == null");
            }

            if (disposed) {
                return NoOpDisposable.INSTANCE;
            }

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.
            handler.sendMessageDelayed(message, unit.toMillis(0));

            // Rechecked after sending: a dispose that lands between the first check and the send
            // could miss this message, so it is removed here.
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return NoOpDisposable.INSTANCE;
            }
            return scheduled;
        }

        @Override
        public void dispose() {
            disposed = true;
            // Removes every pending message tagged with this worker; tasks that are already
            // running are not stopped.
            handler.removeCallbacksAndMessages(this /* token */);
        }
    }

    public static final class ScheduledRunnable implements Runnable, DisposableResource {

        public final Handler handler;
        public final Runnable task;

        public ScheduledRunnable(Handler handler, Runnable task) {
            this.handler = handler;
            this.task = task;
        }

        @Override
        public void dispose() {
            // Only cancels the task if it has not yet run; after it runs this has no effect.
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            try {
                task.run();
            } catch (Throwable th) {
                // Errors are routed to the hook instead of propagating into the handler's loop.
                ErrorHooks.onError(th);
            }
        }
    }
}
