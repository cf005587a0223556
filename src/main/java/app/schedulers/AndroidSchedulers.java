/*
 * Exposes a scheduler bound to the main thread's Looper, built lazily through a holder class and
 * stored in a static field.
 */
package app.schedulers;

import android.os.Handler;
import android.os.Looper;

import app.internal.events.ExceptionsHelper;

public final class AndroidSchedulers {

    public static final class MainSchedulerHolder {

        public static final HandlerScheduler SCHEDULER = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }

    public static final HandlerScheduler MAIN_SCHEDULER;

    static {
        HandlerScheduler scheduler;
        try {
            scheduler = MainSchedulerHolder.SCHEDULER;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable th) {
            // Any failure while loading the holder, including in its initializer, is rethrown as a
            // runtime exception from class initialization.
            throw ExceptionsHelper.wrapAsRuntime(th);
        }
        MAIN_SCHEDULER = scheduler;
    }

}
