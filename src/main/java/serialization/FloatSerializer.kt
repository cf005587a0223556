/*
 * Delegates Float serialization straight to the encoder's and decoder's float primitives, so a
 * float value is written and read as a single primitive with no wrapping structure.
 */
package serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PrimitiveSerialDescriptor

public object FloatSerializer : KSerializer<Float> {

    /**
     * The name matches the standard Kotlin Float type, so formats treat this as the usual float
     * kind.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.Float", PrimitiveKind.FLOAT)

    override fun serialize(encoder: Encoder, value: Float) {
        encoder.encodeFloat(value)
    }

    override fun deserialize(decoder: Decoder): Float = decoder.decodeFloat()
}
