/*
 * Holds one shared DefaultSerializerFactory, exposed to Java as a static field.
 */
package serializers

object SerializerRegistry {

    @JvmField
    val factory = DefaultSerializerFactory()
}
