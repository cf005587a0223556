/*
 * Three states reported by DownloadDialogController's observeState flow.
 */
package app.ui.dialog

enum class DialogState {
    ACTIVE,
    INACTIVE,
    NONE,
}
