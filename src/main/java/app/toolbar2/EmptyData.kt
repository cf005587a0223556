/*
 * Holds a visibility flag plus two Int values, title and description, for an empty-state display.
 */
package app.toolbar2

data class EmptyData(
    val isVisible: Boolean,
    val title: Int,
    val description: Int
)
