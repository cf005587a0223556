/*
 * Returns a lambda that calls ownerState(owner) afresh on every invocation.
 */
package app.home

import extensions.ownerState

inline fun HomeOwnerStateSupplier(owner: HomeFragment) = { ownerState(owner) }
