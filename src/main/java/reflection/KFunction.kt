/*
 * Function type that also reports its arity, the number of parameters it takes.
 */
package reflection

interface KFunction<out R> : Function<R> {
    val arity : Int

}
