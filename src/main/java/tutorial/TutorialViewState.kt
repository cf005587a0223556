/*
 * Queues the tutorial screen's commands for Moxy. Every command but close uses
 * AddToEndSingleTagStrategy, so the button, dots, clouds menu item and tab visibility can be
 * restored on re-attach. close uses OneExecutionStateStrategy and runs once.
 */
package tutorial

import app.viewstate.CommandViewState
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class TutorialViewState : CommandViewState<TutorialView>(), TutorialView {
    private val single = AddToEndSingleTagStrategy::class.java

    override fun setupGotItButton() = command("setupGotItButton", single) { it.setupGotItButton() }
    override fun close() = command("close", OneExecutionStateStrategy::class.java) { it.close() }
    override fun setFourthDotVisible(gone: Boolean) = command("setFourthDotVisible", single) { it.setFourthDotVisible(gone) }
    override fun tintFirstDotWhite() = command("tintFirstDotWhite", single) { it.tintFirstDotWhite() }
    override fun tintSecondDotWhite() = command("tintSecondDotWhite", single) { it.tintSecondDotWhite() }
    override fun tintThirdDotWhite() = command("tintThirdDotWhite", single) { it.tintThirdDotWhite() }
    override fun tintFourthDotWhite() = command("tintFourthDotWhite", single) { it.tintFourthDotWhite() }
    override fun resetDots() = command("resetDots", single) { it.resetDots() }
    override fun hideCloudsMenuItem() = command("hideCloudsMenuItem", single) { it.hideCloudsMenuItem() }
    /**
     * All four tab flags travel in one command, so a later call carries the whole visibility set
     * instead of changing one tab.
     */
    override fun setTabVisibility(homeVisible: Boolean, downloadsVisible: Boolean, fileManagerVisible: Boolean, youtubeVisible: Boolean) =
        command("setTabVisibility", single) { it.setTabVisibility(homeVisible, downloadsVisible, fileManagerVisible, youtubeVisible) }
}
