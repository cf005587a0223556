/*
 * Gives access to the Java Class behind an implementing reference.
 */
package reflection

interface ClassBasedDeclarationContainer {
    val jClass: Class<*>

}
