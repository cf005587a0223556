/*
 * Display data for one list row, read by LinearItemViewHolder; as a data class, its equals
 * compares every field.
 */
package app.files.ui2

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

data class VideoLinearViewObject(
    val path: String,
    val title: String,
    val firstSubtitle: String,
    val secondSubtitle: String,
    @DrawableRes val actionIcon: Int,
    @ColorInt val actionColor: Int,
    @ColorInt val backgroundColor: Int,
    val isNew: Boolean,
)
