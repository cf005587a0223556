/*
 * Base for factories that build a KSerializer from a type's argument serializers. The empty
 * variant returns null for any input and equals every other empty instance, while the unsupported
 * variant throws NullPointerException on each call.
 */
package serializers

import kotlinx.serialization.KSerializer

abstract class SerializerFactory {
    abstract fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>?

    class EmptySerializerFactory : SerializerFactory() {
        override fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>? {
            return null
        }

        override fun equals(other: Any?): Boolean {
            return other is EmptySerializerFactory
        }

        // Always throws; instances are not meant to be hashed.
        override fun hashCode(): Int {
            throw NullPointerException()
        }
    }

    class UnsupportedSerializerFactory : SerializerFactory() {
        override fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>? {
            // Not supported: always throws.
            throw NullPointerException()
        }
    }
}
