/*
 * Builds the support screen's device summary and sends it by mail or copies it to the clipboard.
 * Text from the injected holder's flow is appended once it emits something non-empty, so a mail or
 * copy made before that carries only the build fields. The dialog state flow hides the purchase
 * description whenever it reports NONE.
 */
package net.galvivik.helper.browser.settings.support

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.example.savefromNew.R
import app.ui.dialog.DialogState
import app.ui.dialog.DownloadDialogController
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope
import app.settings.view.LazyTextHolder
import app.support.ui.SupportView

class SupportPresenter constructor(
    private val context: Context,
    private val clipboardManager: ClipboardManager,
    private val clipboardText: LazyTextHolder,
    private val stateRepository: DownloadDialogController,
) : MvpPresenter<SupportView>() {

    /**
     * Either empty or a comma-prefixed suffix; a later non-empty emission replaces the earlier
     * one, while empty emissions keep it.
     */
    private var deviceInfo = ""

    override fun onFirstViewAttach() {
        clipboardText().onEach { text ->
            if (text.isNotEmpty()) deviceInfo = ", " + text
        }.launchIn(presenterScope)
        stateRepository.observeState()
            .onEach { state ->
                if (state == DialogState.NONE) viewState.hidePurchaseDescription()
            }.launchIn(presenterScope)
    }

    /** The device model and Android version, followed by the saved feature flags. */
    private fun info() = "${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE}$deviceInfo"

    fun onBackClick() = viewState.close()

    fun onMailClick() = viewState.openIntent(
        Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.support_email)))
            .putExtra(Intent.EXTRA_TEXT, info())
    )

    fun onCopyClick() {
        clipboardManager.setPrimaryClip(ClipData.newPlainText("device_info", info()))
        viewState.showCopySnackbar()
    }

}
