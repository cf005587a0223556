/*
 * Lists the commands the tutorial presenter sends to its dialog. Under Moxy's AddToEndSingle, only
 * the latest call of each command is kept and replayed to a recreated view.
 */
package tutorial

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface TutorialView : MvpView {
    @AddToEndSingle
    fun setupGotItButton()

    /**
     * OneExecution runs close once and keeps it out of the replayed state, so a recreated view is
     * not dismissed again.
     */
    @OneExecution
    fun close()

    @AddToEndSingle
    fun setFourthDotVisible(gone: Boolean)

    @AddToEndSingle
    fun tintFirstDotWhite()

    @AddToEndSingle
    fun tintSecondDotWhite()

    @AddToEndSingle
    fun tintThirdDotWhite()

    @AddToEndSingle
    fun tintFourthDotWhite()

    @AddToEndSingle
    fun resetDots()

    @AddToEndSingle
    fun hideCloudsMenuItem()

    @AddToEndSingle
    fun setTabVisibility(
        homeVisible: Boolean,
        downloadsVisible: Boolean,
        fileManagerVisible: Boolean,
        youtubeVisible: Boolean
    )
}
