/*
 * Wraps a source so that an error passes through a consumer before it reaches the subscribing
 * observer, while the subscription handle and success values pass through unchanged. Each call to
 * e builds a new DoOnErrorObserver around the observer and subscribes it to the source.
 */
package rx.single;

import eb.i_2;

import fa.n_2;

import se.p;
import se.q_2;
import se.r_2;

public final class SingleDoOnError<T> extends p<T> {

    public final r_2<T> source;
    public final xe.b_2<? super Throwable> onErrorConsumer;

    public SingleDoOnError(ff.c_2 source, n_2 onErrorConsumer) {
        this.source = source;
        this.onErrorConsumer = onErrorConsumer;
    }

    @Override
    public final void e(q_2<? super T> observer) {
        source.a(new DoOnErrorObserver(observer));
    }

    public final class DoOnErrorObserver implements q_2<T> {

        public final q_2<? super T> downstream;

        public DoOnErrorObserver(q_2<? super T> observer) {
            downstream = observer;
        }

        @Override
        public final void a(ue.b_2 d) {
            downstream.a(d);
        }

        @Override
        public final void onSuccess(T value) {
            downstream.onSuccess(value);
        }

        @Override
        public final void onError(Throwable e) {
            try {
                onErrorConsumer.accept(e);
            } catch (Throwable ex) {
                i_2.z(ex);
                // If the consumer itself throws, the original error and the consumer's throwable
                // are combined into a new ve.a_2 that replaces e, so the observer still gets
                // exactly one error.
                e = new ve.a_2(e, ex);
            }
            downstream.onError(e);
        }
    }
}
