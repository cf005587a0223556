/*
 * Feeds every touch event on the view to a GestureDetector built around DoubleTapListener, then
 * calls performClick on the view for each event.
 */
package app.player.ui

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.google.android.exoplayer2.ui.PlayerView

class GestureTouchListener(
    rootView: View,
    target: ImageView,
    clickTarget: PlayerView,
    onDoubleTapAction: () -> Unit
) :
    View.OnTouchListener {
    private val detector =
        GestureDetector(rootView.context, DoubleTapListener(target, onDoubleTapAction, clickTarget))

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        v?.performClick()
        // Returning true consumes every event, so the view's own touch handling never runs.
        return true
    }
}
