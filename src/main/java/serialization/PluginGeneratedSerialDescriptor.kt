/*
 * Describes a class-like structure whose element names, optional flags and annotations are filled
 * in slot by slot through addElement. Element descriptors and type parameter descriptors are
 * fetched lazily from the generated serializer the first time they are needed. The name-to-index
 * map used for decoding is built only once the last slot has been added. Until then, name lookups
 * find nothing. Equality compares the serial name, the type parameters and each element's
 * descriptor name and kind, but not the element names.
 */
package serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.CachedNames
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.compactArray

internal open class PluginGeneratedSerialDescriptor(
    final override val serialName: String,
    private val generatedSerializer: GeneratedSerializer<*>?,
    final override val elementsCount: Int,
) : SerialDescriptor, CachedNames {

    private var lastIndex = -1
    /**
     * Each slot keeps this placeholder until addElement writes the real name into it.
     */
    private val elementNames = Array(elementsCount) { "[UNINITIALIZED]" }
    private val elementAnnotations: Array<MutableList<Annotation>?> = arrayOfNulls(elementsCount)
    private val elementOptional = BooleanArray(elementsCount)

    private var indices: Map<String, Int> = emptyMap()

    /**
     * With PUBLICATION, racing threads may each compute the value, but only one result is
     * published to all of them. With no generatedSerializer the array is empty, so
     * getElementDescriptor has no valid index.
     */
    private val childSerializers: Array<KSerializer<*>>
            by lazy(LazyThreadSafetyMode.PUBLICATION) { generatedSerializer?.childSerializers() ?: EMPTY_SERIALIZER_ARRAY }

    private val typeParameterDescriptors: Array<SerialDescriptor>
            by lazy(LazyThreadSafetyMode.PUBLICATION) {
                // The descriptors of the type parameter serializers, or empty without a serializer.
                generatedSerializer?.let {
                    it.typeParametersSerializers().map { s -> s.descriptor }
                }.compactArray()
            }

    /**
     * Computed on first use and then cached, so later hashCode calls do not recompute it.
     */
    private val hashCodeV: Int by lazy(LazyThreadSafetyMode.PUBLICATION) {
        androidx.activity.m_2.G(this, typeParameterDescriptors)
    }

    final override val serialNames: Set<String>
        get() = indices.keys

    final override val isNullable: Boolean
        get() = false

    final override fun getElementIndex(name: String): Int = indices[name] ?: CompositeDecoder.UNKNOWN_NAME

    override val kind: SerialKind
        get() = StructureKind.CLASS

    final override fun getElementName(index: Int): String = elementNames[index]

    final override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index] ?: emptyList()

    final override val annotations: List<Annotation>
        get() = emptyList()

    override fun getElementDescriptor(index: Int): SerialDescriptor = childSerializers[index].descriptor

    override fun hashCode(): Int = hashCodeV

    final override fun isElementOptional(index: Int): Boolean = elementOptional[index]

    override val isInline: Boolean
        get() = false

    /**
     * Must be called once per element, in index order. For elementsCount 2, the first call fills
     * slot 0 and the second fills slot 1 and builds indices. A further call would run past the
     * arrays. A repeated name maps to its last index.
     */
    fun addElement(name: String, isOptional: Boolean) {
        val elementsCount = ++lastIndex
        elementNames[elementsCount] = name
        elementOptional[elementsCount] = isOptional
        elementAnnotations[elementsCount] = null
        // Building the map only at the final slot means serialNames and getElementIndex stay
        // empty, and return UNKNOWN_NAME, until every element has been added. With zero elements
        // the map is never built.
        if (elementsCount == this.elementsCount - 1) {
            indices = HashMap<String, Int>().apply {
                for (i in elementNames.indices) {
                    put(elementNames[i], i)
                }
            }
        }
    }

    /**
     * For example, this gives "Foo(a: kotlin.Int, b: kotlin.String)". Each type name comes from
     * the element's child descriptor, so it needs the child serializers.
     */
    override fun toString(): String =
        (0 until elementsCount).joinToString(prefix = "$serialName(", separator = ", ", postfix = ")") { i ->
            "${getElementName(i)}: ${getElementDescriptor(i).serialName}"
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PluginGeneratedSerialDescriptor) return false
        if (serialName != other.serialName) return false
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        if (elementsCount != other.elementsCount) return false
        for (index in 0 until elementsCount) {
            if (getElementDescriptor(index).serialName != other.getElementDescriptor(index).serialName) return false
            if (getElementDescriptor(index).kind != other.getElementDescriptor(index).kind) return false
        }
        return true
    }
}
