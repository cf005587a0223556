/*
 * Returns a lambda that forwards each URL to the fragment presenter's handleUrl.
 */
package app.home

inline fun HomeUrlHandler(owner: HomeFragment): (String) -> Unit = { owner.presenter.handleUrl(it) }
