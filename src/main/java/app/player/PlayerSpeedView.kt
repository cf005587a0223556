/*
 * Declares the commands a speed presenter sends to its dialog: AddToEndSingle keeps only the
 * latest highlight and replays it, while OneExecution commands run once.
 */
package app.player

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface PlayerSpeedView : MvpView {

    @OneExecution
    fun close()

    @AddToEndSingle
    fun highlightSpeed(speed: Float)

    @OneExecution
    fun onDismissed()
}
