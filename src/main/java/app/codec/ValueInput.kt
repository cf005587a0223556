/*
 * Declares the reading side of a value codec: one call per primitive or string value, decoding
 * through a deserialization strategy, a scoped input for a descriptor, and getReader, which hands
 * over to a ValueReader for element-by-element reads.
 */
package app.codec

import kotlinx.serialization.descriptors.SerialDescriptor as Descriptor
import kotlinx.serialization.DeserializationStrategy as DecodingStrategy

interface ValueInput {

    fun getReader(desc: Descriptor): ValueReader

    fun isNullable(): Boolean

    fun skip()

    fun readSizeValue(desc: Descriptor): Int

    fun readByteValue(): Byte

    fun readShortValue(): Short

    fun readIntValue(): Int

    fun readLongValue(): Long

    fun readFloatValue(): Float

    fun readDoubleValue(): Double

    fun readBooleanValue(): Boolean

    fun readCharValue(): Char

    fun readStringValue(): String

    fun <T> readWith(reader: DecodingStrategy<out T>): T

    fun withScope(desc: Descriptor): ValueInput
}
