/*
 * Declares element-wise writing inside a described structure, the counterpart of ValueReader. Each
 * value call names the parent descriptor and the element index. isWritable reports a Boolean for a
 * descriptor. Generic values go through an encoding strategy, and openNested gives a ValueOutput
 * for an element, or null.
 */
package app.codec

import kotlinx.serialization.descriptors.SerialDescriptor as Descriptor
import kotlinx.serialization.descriptors.SerialDescriptor as ElementDescriptor
import kotlinx.serialization.KSerializer as CodingStrategy
import kotlinx.serialization.SerializationStrategy as EncodingStrategy
import kotlinx.serialization.descriptors.SerialDescriptor

interface ValueWriter {

    fun beginWrite(desc: Descriptor)

    fun writeByte(field: ElementDescriptor, index: Int, value: Byte)

    fun writeShort(field: ElementDescriptor, index: Int, value: Short)

    /**
     * The parameter order here is index, value, descriptor, unlike the other writes, so positional
     * calls must follow it exactly.
     */
    fun writeInt(index: Int, value: Int, desc: Descriptor)

    fun writeLong(desc: Descriptor, index: Int, value: Long)

    fun writeFloat(field: ElementDescriptor, index: Int, value: Float)

    fun writeDouble(field: ElementDescriptor, index: Int, value: Double)

    fun writeBoolean(desc: Descriptor, index: Int, value: Boolean)

    fun writeChar(field: ElementDescriptor, index: Int, value: Char)

    fun writeString(desc: Descriptor, index: Int, value: String)

    fun isWritable(desc: Descriptor): Boolean

    fun <T> writeValue(desc: Descriptor, index: Int, writer: EncodingStrategy<in T>, value: T)

    /**
     * An untyped twin of writeValue for a KSerializer of unknown type paired with an Any? value.
     */
    fun writeAny(desc: SerialDescriptor, index: Int, writer: CodingStrategy<*>, value: Any?)

    fun openNested(field: ElementDescriptor, index: Int): ValueOutput?
}
