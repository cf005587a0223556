/*
 * Animation listener that makes the view visible at alpha 0 when the animation starts. When it
 * ends, the view is set GONE with alpha reset to 1, and cancel and repeat do nothing.
 */
package app.player.ui

import android.animation.Animator
import android.view.View

internal class FadeOutListener(private val view: View) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        view.alpha = 1f
        view.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
