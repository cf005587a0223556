package app.ui.main

import android.content.Intent
import moxy.MvpView

/** The update screen; UpdateMainViewState records the commands. */
interface UpdateMainView : MvpView {
    fun installApp(intent: Intent)
    fun requestPermission(granted: Boolean)
    fun showPermissionDialog(isMaxSdk: Boolean)
    fun showError()
    fun updateProgress(progress: Int)
    fun showProgress()
}
