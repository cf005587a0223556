/*
 * Accumulates shorts in a growable ShortArray and returns the first position entries reinterpreted
 * as a UShortArray.
 */
package serialization

import kotlinx.serialization.internal.PrimitiveArrayBuilder

@OptIn(ExperimentalUnsignedTypes::class)
internal class ShortArrayBuilder(
    private var buffer: ShortArray
) : PrimitiveArrayBuilder<UShortArray>() {
    override var position = buffer.size
        private set

    init {
        ensureCapacity(10)
    }

    override fun build(): UShortArray = buffer.copyOf(position).asUShortArray()

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Growth at least doubles the buffer, so a 3-element buffer grows to max(10, 6) = 10
            // slots.
            buffer = buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
        }
    }
}
