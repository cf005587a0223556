/*
 * A parcelable description of fetched media: a title, a domain, a sigFunction string and a list of
 * variants. Each variant carries a format extension, a quality, up to two URLs and a follow-up
 * action.
 */
package app.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Content(
    val title: String,
    val domain: String,
    val sigFunction: String,
    val variants: List<Variant>
) : Parcelable {
    @Parcelize
    data class Variant(
        val actionAfter: ActionAfter,
        val extension: String,
        val quality: String,
        val firstUrl: String,
        val secondUrl: String
    ) : Parcelable {
        /**
         * A single-URL shortcut that uses ActionAfter.NONE and leaves secondUrl empty.
         */
        constructor(extension: String, quality: String, firstUrl: String) : this(
            ActionAfter.NONE,
            extension,
            quality,
            firstUrl,
            ""
        )
    }

    enum class ActionAfter {
        NONE,
        MERGE,
        CONVERT
    }
}
