/*
 * Display data for one download grid item. The Int fields hold resource ids, not raw color values.
 */
package app.downloads

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class DownloadGridViewObject(
    val title: String,
    val description: String?,
    val progressState: DownloadLinearViewObject.ProgressState,
    @ColorRes val descriptionColor: Int,
    @ColorRes val backgroundColor: Int,
    @DrawableRes val actionIcon: Int,
)
