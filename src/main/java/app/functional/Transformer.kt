/*
 * A function from T to R that can be reset and is also a Property of R.
 */
package app.functional

interface Transformer<T, R> : Property<R>, Function1<T, R> {
	fun reset()
}
