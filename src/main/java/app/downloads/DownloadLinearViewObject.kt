/*
 * Immutable state for a linear download row. Data-class equality drives the content diff, and
 * ProgressState selects how the progress bar is drawn.
 */
package app.downloads

data class DownloadLinearViewObject(
    val title: String,
    val description: String?,
    val progressState: ProgressState,
    val descriptionColor: Int,
    val backgroundColor: Int,
    val actionIcon: Int
) {
    sealed class ProgressState {
        /**
         * progress is passed unchanged to the ProgressBar's progress.
         */
        data class Determinate(val progress: Int) : ProgressState()
        object Indeterminate : ProgressState()
        object Hidden : ProgressState()
        object Failed : ProgressState()
    }
}
