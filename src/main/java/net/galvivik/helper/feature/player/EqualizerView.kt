/*
 * Builds a bottom-aligned horizontal row of six equal-width bars in a single colour, with each
 * bar's vertical pivot on its bottom edge so vertical scaling grows upward from the baseline.
 * initBars creates the bars and keeps them in the public bars list, in the same order as the child
 * views. setBarColor rebuilds everything and clears the three animator holders, so callers must
 * re-create any animators afterwards.
 */
package net.galvivik.helper.feature.player

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat

class EqualizerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Read only by initBars when a bar is created, so a colour change needs a full rebuild.
     */
    private var barColor: Int = Color.DKGRAY

    /**
     * Holds the same views as the children, in the same order, so callers can address bars by
     * index.
     */
    val bars = ArrayList<View>()
    var pendingBars: ArrayList<AnimatorSet>? = null
    var showAnimator: AnimatorSet? = null
    var hideAnimator: AnimatorSet? = null

    init {
        initBars()
    }

    // Bars scale from their bottom edge, so the pivot is moved there once the height is known
    private fun setPivots(view: View) {
        // A zero height is skipped, which leaves the default pivot in place.
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            if (view.height > 0) {
                view.pivotY = view.height.toFloat()
            }
        } else {
            // The listener removes itself after the first layout, so later size changes do not
            // move the pivot again.
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    if (view.height > 0) {
                        view.pivotY = view.height.toFloat()
                    }
                }
            })
        }
    }

    fun setBarColor(color: Int) {
        barColor = color
        // Both the children and the bars list are cleared because initBars appends; otherwise
        // twelve bars would result.
        removeAllViews()
        bars.clear()
        pendingBars = null
        showAnimator = null
        hideAnimator = null
        initBars()
    }

    fun initBars() {
        orientation = HORIZONTAL
        gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL

        // The inclusive range 0..5 gives six bars.
        for (i in 0..5) {
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            // With weight 1 in a horizontal layout, the width is shared equally among the bars,
            // and the 1 px side margins leave 2 px gaps between them.
            params.weight = 1f
            params.setMargins(1, 0, 1, 0)

            val view = View(context)
            view.setBackgroundColor(barColor)
            view.layoutParams = params
            // At this point the new view has not been laid out yet, so setPivots takes the
            // listener path.
            setPivots(view)
            addView(view)
            bars.add(view)
        }
    }
}
