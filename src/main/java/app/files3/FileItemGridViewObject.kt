/*
 * Display values for one grid file cell. The two @ColorRes fields are colour resources resolved at
 * bind time, while backgroundColor and infoColor go to applyBackground.
 */
package app.files3

import androidx.annotation.ColorRes

data class FileItemGridViewObject(
    val title: String,
    val path: String,
    val isAudio: Boolean,
    val isNew: Boolean,
    val description: String,
    @ColorRes val descriptionColor: Int,
    val backgroundColor: Int,
    @ColorRes val titleColor: Int,
    val infoColor: Int,
)
