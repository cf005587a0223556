/*
 * Wraps a source so that each success value goes to a consumer first and only then to the
 * subscribing observer. The subscription handle and errors pass through untouched.
 */
package rx.single;

import eb.i_2;

import se.p;
import se.q_2;
import se.r_2;

public final class SingleDoOnSuccess<T> extends p<T> {

    public final r_2<T> source;
    public final xe.b_2<? super T> onSuccessConsumer;

    public SingleDoOnSuccess(r_2<T> source, xe.b_2<? super T> onSuccessConsumer) {
        this.source = source;
        this.onSuccessConsumer = onSuccessConsumer;
    }

    @Override
    public final void e(q_2<? super T> observer) {
        source.a(new DoOnSuccessObserver(observer));
    }

    public final class DoOnSuccessObserver implements q_2<T> {

        public final q_2<? super T> downstream;

        public DoOnSuccessObserver(q_2<? super T> observer) {
            downstream = observer;
        }

        @Override
        public final void a(ue.b_2 d) {
            downstream.a(d);
        }

        @Override
        public final void onSuccess(T value) {
            q_2<? super T> observer = downstream;
            try {
                onSuccessConsumer.accept(value);
            } catch (Throwable ex) {
                i_2.z(ex);
                // If the consumer throws, that throwable reaches the observer as an error and the
                // return skips onSuccess, so the observer gets one terminal call, never both.
                observer.onError(ex);
                return;
            }
            observer.onSuccess(value);
        }

        @Override
        public final void onError(Throwable e) {
            downstream.onError(e);
        }
    }
}
