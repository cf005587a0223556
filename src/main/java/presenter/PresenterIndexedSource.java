/*
 * Combines an indexed presenter with a second interface and adds no members of its own.
 */
package presenter;

public interface PresenterIndexedSource<T> extends PresenterIndexed<T>, gp.c_2 {

}
