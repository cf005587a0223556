package status

/**
 * State of one row of the downloads table (stored by name). [value] is the code the downloads menu
 * receives as "argument_status" (see DownloadsMenuPresenter.onFirstViewAttach).
 */
enum class DownloadStatus(val value: Int) {
    PREPARING(2), PENDING(-1), RUNNING(3), PAUSED(4), SUCCESS(5), ERROR(0), CONVERTING(1)
}
