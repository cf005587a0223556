/*
 * Wraps a Java Class. Equality and hash code follow the wrapped class, and toString notes that
 * Kotlin reflection is unavailable.
 */
package reflection

class ClassReference(override val jClass: Class<*>) : ClassBasedDeclarationContainer

{

    override fun equals(other: Any?): Boolean {
        return other is ClassReference && jClass == other.jClass
    }

    override fun hashCode(): Int {
        return jClass.hashCode()
    }

    override fun toString(): String {
        return "$jClass (Kotlin reflection is not available)"
    }
}
