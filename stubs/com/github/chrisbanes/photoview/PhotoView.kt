package com.github.chrisbanes.photoview

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * Stand-in for PhotoView of com.github.chrisbanes:PhotoView (JitPack only): an image view that
 * zooms between 1x and 4x with a pinch, around the pinch's focus.
 */
class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private val zoom = Matrix()
    var scale = 1f
        private set

    private val detector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(d: ScaleGestureDetector): Boolean {
            val next = (scale * d.scaleFactor).coerceIn(1f, 4f)
            zoom.postScale(next / scale, next / scale, d.focusX, d.focusY)
            scale = next
            scaleType = ScaleType.MATRIX
            imageMatrix = zoom
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        return true
    }
}
