/*
 * Row data for the list layout; data-class equality lets DownloadDiffCallback detect changed
 * content.
 */
package app.menus

data class DownloadLinearViewObject(
    val title: String,
    val path: String,
    val isAudio: Boolean,
    val description: String?,
    val progressState: ProgressState,
    val descriptionColor: Int,
    val backgroundColor: Int,
    val actionIcon: Int,
    val titleColor: Int
) {
    /**
     * A closed set of states, so the when blocks in bind need no else branch.
     */
    sealed class ProgressState {
        data class Determinate(val progress: Int) : ProgressState()
        object Indeterminate : ProgressState()
        object Idle : ProgressState()
    }
}
