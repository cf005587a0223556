/*
 * Moxy view state of the download-path dialog, naming each command's strategy class directly.
 */
package downloadpath

import app.viewstate.CommandViewState
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class DownloadPathViewState : CommandViewState<DownloadPathView>(), DownloadPathView {
    /**
     * AddToEndSingleTagStrategy drops an earlier queued command with the same tag, so only the
     * latest row text is replayed.
     */
    override fun setPhoneInfo(text: String) = command("setPhoneInfo", AddToEndSingleTagStrategy::class.java) { it.setPhoneInfo(text) }
    override fun setSdcardInfo(text: String, visible: Boolean) =
        command("setSdcardInfo", AddToEndSingleTagStrategy::class.java) { it.setSdcardInfo(text, visible) }
    override fun setResultPath(path: String) = command("setResultPath", OneExecutionStateStrategy::class.java) { it.setResultPath(path) }
}
