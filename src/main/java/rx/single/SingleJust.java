/*
 * Delivers one fixed value: each subscription first hands the observer ye.c_2.INSTANCE and then
 * passes the stored value to onSuccess.
 */
package rx.single;

import se.p;
import se.q_2;

public final class SingleJust<T> extends p<T> {

    public final T value;

    public SingleJust(Boolean value) {
        this.value = (T) value;
    }

    @Override
    public final void e(q_2<? super T> observer) {
        observer.a(ye.c_2.INSTANCE);
        observer.onSuccess(value);
    }
}
