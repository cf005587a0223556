/*
 * Adds a mapping from a position to an index on top of the parent interface.
 */
package presenter;

public interface PresenterIndexed<T> extends af.j_2<T> {
    int indexOf(int position);
}
