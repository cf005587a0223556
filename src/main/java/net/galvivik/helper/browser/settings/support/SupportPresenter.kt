package net.galvivik.helper.browser.settings.support

import android.content.ClipboardManager
import android.content.Context
import app.ui.dialog.DialogState
import app.ui.dialog.DownloadDialogController
import core.Strings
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
     * This stays empty until the first non-empty clipboard text arrives.
     */
    private var deviceInfo = ""

    override fun onFirstViewAttach() {
        // Empty emissions are skipped, so deviceInfo keeps the last non-empty text instead of
        // being cleared.
        clipboardText.text.onEach { text ->
            if (text.isNotEmpty()) deviceInfo = Strings.concat(", ", text)
        }.launchIn(presenterScope)
        // This only ever hides the purchase description. Later states other than NONE do not show
        // it again.
        stateRepository.observeState()
            .onEach { state ->
                if (state == DialogState.NONE) viewState.hidePurchaseDescription()
            }.launchIn(presenterScope)
    }

}
