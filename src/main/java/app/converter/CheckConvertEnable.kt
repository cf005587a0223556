/*
 * Decides how a convert request proceeds. If the subscription dialog state is INACTIVE and the
 * premium config reports conversion as paid, the view is asked to show the subscription launcher.
 * Otherwise any selected items are converted in the presenter scope, and the presenter is told the
 * check is done.
 */
package app.converter

import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.flow.launchIn
import app.ui.dialog.DialogState
import moxy.presenterScope
import net.galvivik.helper.files.children.video.VideoPresenter

internal class CheckConvertEnable(private val presenter: VideoPresenter) {

    suspend operator fun invoke(subscriptionDialogState: DialogState) {
        val p = presenter
        val isConvertPaid = p.premiumConfig.isConvertPaid()
        when {
            subscriptionDialogState == DialogState.INACTIVE && isConvertPaid -> {
                p.viewState.showDialog(TryConversionClick(p))
            }
            else -> {
                // With nothing selected no conversion flow is launched, but onConvertChecked still
                // runs.
                if (p.selectedItems.isNotEmpty()) {
                    p.convertUseCase(p.selectedItems).launchIn(p.presenterScope)
                }
                p.onConvertChecked()
            }
        }
    }

    class TryConversionClick(
        private val p: VideoPresenter,
    ) : (FragmentManager) -> Unit {

        override fun invoke(manager: FragmentManager) {
            p.subscriptionLauncher.show(manager, "subscription_try_conversion_click")
        }
    }
}
