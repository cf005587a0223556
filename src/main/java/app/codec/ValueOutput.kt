/*
 * Declares the writing side that mirrors ValueInput: one call per primitive or string value,
 * encoding through a serialization strategy, and writers opened for a descriptor. beginNested,
 * flush and finish mark structure and completion, and the descriptor property exposes a
 * serializers module rather than a descriptor.
 */
package app.codec

import kotlinx.serialization.descriptors.SerialDescriptor as Descriptor
import kotlinx.serialization.modules.SerializersModule as CodecModule
import kotlinx.serialization.SerializationStrategy as EncodingStrategy

interface ValueOutput {

    fun openWriter(desc: Descriptor): ValueWriter

    fun writeIntValue(value: Int)

    fun writeLongValue(value: Long)

    fun writeFloatValue(value: Float)

    fun writeDoubleValue(value: Double)

    fun writeBooleanValue(value: Boolean)

    fun writeCharValue(value: Char)

    fun writeStringValue(value: String)

    fun writeByteValue(value: Byte)

    fun writeShortValue(value: Short)

    fun beginNested(desc: Descriptor, index: Int)

    fun flush()

    fun getWriter(desc: Descriptor): ValueWriter

    fun finish()

    fun <T> writeWith(writer: EncodingStrategy<in T>, value: T)

    fun withScopeOut(desc: Descriptor): ValueOutput

    val descriptor: CodecModule
}
