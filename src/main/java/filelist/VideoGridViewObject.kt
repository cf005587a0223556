/*
 * Holds display data for one grid cell. With no equals of its own, instances compare by identity.
 */
package filelist

class VideoGridViewObject(
    val path: String,

    val title: String,

    val firstSubtitle: String,

    val secondSubtitle: String,

    val actionIcon: Int,

    val actionColor: Int,

    val backgroundColor: Int,

    val badgeColor: Int,

    val isNew: Boolean
)
