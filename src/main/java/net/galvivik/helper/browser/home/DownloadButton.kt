/*
 * Compound view that inflates view_download_button into itself and exposes its progress indicator
 * and image button for callers to drive. View.inflate with a root returns that root, so the clip
 * and outline provider set in init apply to the whole button frame.
 */
package net.galvivik.helper.browser.home

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.example.savefromNew.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import home.DownloadButtonOutlineProvider

class DownloadButton(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    enum class State {
        ENABLE, LOADING, DISABLE
    }

    val progress: CircularProgressIndicator
    val button: ImageView

    init {
        val view = View.inflate(getContext(), R.layout.view_download_button, this)
        progress = view.findViewById(R.id.progress)
        button = view.findViewById(R.id.button)
        view.clipToOutline = true
        view.outlineProvider = DownloadButtonOutlineProvider()
    }
}
