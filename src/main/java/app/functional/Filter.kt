/*
 * A labelled predicate whose matches check takes any untyped item, not only T.
 */
package app.functional

interface Filter<T> {
	val label: String
	fun matches(item: Any?): Boolean
}
