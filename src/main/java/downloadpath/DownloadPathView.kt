package downloadpath

import moxy.MvpView

/** The change-download-path dialog: free space of the phone and SD card rows, and the chosen path. */
interface DownloadPathView : MvpView {
    fun setPhoneInfo(text: String)
    fun setSdcardInfo(text: String, visible: Boolean)
    fun setResultPath(path: String)
}
