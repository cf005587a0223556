/*
 * Holds display data for one list row with value semantics: equals, hashCode and toString all
 * cover the same eight fields.
 */
package filelist

class VideoLinearViewObject(
    val path: String,

    val title: String,

    val firstSubtitle: String,

    val secondSubtitle: String,

    val actionIcon: Int,

    val actionColor: Int,

    val backgroundColor: Int,

    val isNew: Boolean
) {
    /**
     * FilesDiffCallback.areItemsTheSame uses this, so changing any field, even a colour, makes
     * DiffUtil see a different item.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoLinearViewObject) return false

        if (path != other.path) return false
        if (title != other.title) return false
        if (firstSubtitle != other.firstSubtitle) return false
        if (secondSubtitle != other.secondSubtitle) return false
        if (actionIcon != other.actionIcon) return false
        if (actionColor != other.actionColor) return false
        if (backgroundColor != other.backgroundColor) return false
        if (isNew != other.isNew) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field in with factor 31, matching equals. Ints add directly, isNew adds 1 or
        // 0, and Int overflow just wraps. For example, two objects that differ only in isNew have
        // hashes exactly 1 apart.
        var result = path.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + firstSubtitle.hashCode()
        result = 31 * result + secondSubtitle.hashCode()
        result = 31 * result + actionIcon
        result = 31 * result + actionColor
        result = 31 * result + backgroundColor
        result = 31 * result + if (isNew) 1 else 0
        return result
    }

    override fun toString(): String {
        return "VideoLinearViewObject(path=$path, title=$title, firstSubtitle=$firstSubtitle, " +
            "secondSubtitle=$secondSubtitle, actionIcon=$actionIcon, actionColor=$actionColor, " +
            "backgroundColor=$backgroundColor, isNew=$isNew)"
    }
}
