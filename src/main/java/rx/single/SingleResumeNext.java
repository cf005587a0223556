/*
 * When the source reports an error, asks nextFunction for a replacement source and subscribes a
 * new f_2, built from this observer and the downstream, to it. Success values from the first
 * source go straight downstream. ResumeNextObserver extends AtomicReference, holds the handle it
 * receives from the source, and is itself the handle given downstream.
 */
package rx.single;

import bf.f_2;

import eb.i_2;
import eb.j_2;

import java.util.concurrent.atomic.AtomicReference;

import se.p;
import se.q_2;
import se.r_2;

public final class SingleResumeNext<T> extends p<T> {

    public final r_2<? extends T> source;
    public final xe.c_2<? super Throwable, ? extends r_2<? extends T>> nextFunction;

    public SingleResumeNext(r_2 source, ze.a_2.g_2 nextFunction) {
        this.source = source;
        this.nextFunction = nextFunction;
    }

    @Override
    public final void e(q_2<? super T> observer) {
        ResumeNextObserver<T> parent = new ResumeNextObserver<>(observer, nextFunction);
        source.a(parent);
    }

    public static final class ResumeNextObserver<T> extends AtomicReference<ue.b_2> implements q_2<T>, ue.b_2 {

        public final q_2<? super T> downstream;
        public final xe.c_2<? super Throwable, ? extends r_2<? extends T>> nextFunction;

        public ResumeNextObserver(q_2<? super T> downstream, xe.c_2<? super Throwable, ? extends r_2<? extends T>> nextFunction) {
            this.downstream = downstream;
            this.nextFunction = nextFunction;
        }

        @Override
        public final void a(ue.b_2 d) {
            // downstream.a is called only when ye.b_2.e returns true for d, and the observer gets
            // this wrapper rather than the source's own handle.
            if (ye.b_2.e(this, d)) {
                downstream.a(this);
            }
        }

        @Override
        public final void onSuccess(T value) {
            downstream.onSuccess(value);
        }

        @Override
        public final void onError(Throwable e) {
            q_2<? super T> observer = downstream;
            r_2<? extends T> source;
            try {
                Object r = nextFunction.apply(e);

                j_2.a(r, "The nextFunction returned a null SingleSource.");

                source = (r_2<? extends T>) r;
            } catch (Throwable ex) {
                i_2.z(ex);
                // If nextFunction or the j_2.a check throws, the original error and the new
                // throwable are combined into a ve.a_2 and sent downstream, and no replacement
                // source is subscribed.
                observer.onError(new ve.a_2(e, ex));
                return;
            }
            source.a(new f_2<T>(this, observer));
        }

        @Override
        public final void dispose() {
            ye.b_2.b(this);
        }
    }
}
