package home

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Clips the download button to a circle. */
class DownloadButtonOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) = outline.setOval(0, 0, view.width, view.height)
}
