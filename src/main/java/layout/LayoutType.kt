package layout

/**
 * How a file list is laid out; id is the value stored under the layout_type preference.
 */
enum class LayoutType(val id: Int) {
    LINEAR(0), GRID(1);

    companion object {
        @JvmStatic fun fromId(id: Int) = values().firstOrNull { it.id == id } ?: values().first()
        @JvmStatic fun fromInt(id: Int) = fromId(id)
    }
}

typealias LayoutManagerSpec = LayoutType
