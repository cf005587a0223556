/*
 * Joins Supplier and c_2 into one type with the same result R.
 */
package app.functional

import rf.c_2

interface Source<R> : Supplier<R>, c_2<R>
