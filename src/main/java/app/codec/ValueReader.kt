/*
 * Declares element-wise reading inside a structure described by a descriptor, the counterpart of
 * ValueWriter. Each value call takes the parent descriptor and the element index. beginRead and
 * reset bracket a read, and readSize gives a collection's element count. Generic values go through
 * a strategy, and readNested gives back a ValueInput for an element, or null.
 */
package app.codec

import kotlinx.serialization.descriptors.SerialDescriptor as Descriptor
import kotlinx.serialization.descriptors.SerialDescriptor as ElementDescriptor
import kotlinx.serialization.modules.SerializersModule as CodecModule
import kotlinx.serialization.KSerializer as CodingStrategy
import kotlinx.serialization.DeserializationStrategy as DecodingStrategy
import kotlinx.serialization.descriptors.SerialDescriptor

interface ValueReader {

    val descriptor: CodecModule

    fun beginRead(desc: Descriptor)

    fun reset()

    fun readByte(field: ElementDescriptor, index: Int): Byte

    fun readShort(field: ElementDescriptor, index: Int): Short

    fun readInt(desc: Descriptor, index: Int): Int

    fun readLong(desc: Descriptor, index: Int): Long

    fun readFloat(field: ElementDescriptor, index: Int): Float

    fun readDouble(field: ElementDescriptor, index: Int): Double

    fun readBoolean(desc: Descriptor, index: Int): Boolean

    fun readChar(field: ElementDescriptor, index: Int): Char

    fun readString(desc: Descriptor, index: Int): String

    fun readSize(desc: Descriptor): Int

    /**
     * The fallback parameter is a value of the element's own type, so a caller can pass one for
     * when nothing is decoded.
     */
    fun <T> readValue(desc: Descriptor, index: Int, reader: DecodingStrategy<out T>, fallback: T): T

    /**
     * An untyped twin of readValue: it takes a KSerializer of unknown type and returns Any?, for
     * callers that lack the element's static type.
     */
    fun readAny(desc: SerialDescriptor, index: Int, reader: CodingStrategy<*>, fallback: Any?): Any?

    fun readNested(field: ElementDescriptor, index: Int): ValueInput?
}
