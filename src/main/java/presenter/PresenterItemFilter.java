/*
 * Declares an accept test that decides whether a given item passes the filter.
 */
package presenter;

public interface PresenterItemFilter<T> extends se.g_2<T> {
    boolean accept(T item);
}
