/*
 * Binds the quality dialog by id: the download button, the rv_quality list and a WebView. bind
 * keeps whatever root View it is given without a cast, so the layout's root type is not
 * constrained.
 */
package net.galvivik.helper.databinding

import android.view.View
import android.webkit.WebView
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** Stand-in for the class the view-binding generator makes from dialog_quality.xml. */
class DialogQualityBinding private constructor(
    private val rootView: View,
    val btnDownload: Button,
    val rvQuality: RecyclerView,
    val webView: WebView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = DialogQualityBinding(
            view, view.findViewById(R.id.btn_download), view.findViewById(R.id.rv_quality), view.findViewById(R.id.web_view),
        )
    }
}
