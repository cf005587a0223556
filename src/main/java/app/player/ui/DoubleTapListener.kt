/*
 * Gesture callbacks for the player view. GestureDetector calls onSingleTapConfirmed only after
 * ruling out a double tap, and that tap is passed on as a click on the PlayerView.
 */
package app.player.ui

import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ImageView
import com.google.android.exoplayer2.ui.PlayerView

class DoubleTapListener(
    private val target: ImageView,
    private val onDoubleTapAction: () -> Unit,
    private val clickTarget: PlayerView
) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        // One-second alpha animation whose start and end visibility is set by FadeOutListener.
        target
            .animate()
            .setListener(FadeOutListener(target))
            .alpha(0f)
            .setDuration(1000)
            .start()
        onDoubleTapAction.invoke()
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        clickTarget.performClick()
        return super.onSingleTapConfirmed(e)
    }
}
