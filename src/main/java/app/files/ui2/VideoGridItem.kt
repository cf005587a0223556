/*
 * Display data for one grid cell, read by GridItemViewHolder; as a plain class, its equals
 * compares references.
 */
package app.files.ui2

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

class VideoGridItem(
    val path: String,
    val title: String,
    val firstSubtitle: String,
    val secondSubtitle: String,
    @DrawableRes val actionIcon: Int,
    @ColorInt val actionColor: Int,
    @ColorInt val backgroundColor: Int,
    @ColorInt val accentColor: Int,
    val isNew: Boolean,
)
