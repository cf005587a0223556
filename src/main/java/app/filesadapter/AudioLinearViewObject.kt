/*
 * Immutable row model for the linear audio list; FilesLinearViewHolder copies each field into its
 * views.
 */
package app.filesadapter

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

data class AudioLinearViewObject(
    val title: String,
    val firstSubtitle: String,
    val secondSubtitle: String,
    @DrawableRes val actionIcon: Int,
    @ColorInt val actionColor: Int,
    @ColorInt val backgroundColor: Int,
    val isNew: Boolean
)
