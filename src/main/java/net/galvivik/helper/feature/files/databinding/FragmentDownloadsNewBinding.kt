/*
 * Gives typed access to the Downloads page layout: a FrameLayout root with the downloads
 * RecyclerView, a download button and an empty-data container. inflate passes the new view to
 * bind, which casts the root and resolves the three children once.
 */
package net.galvivik.helper.feature.files.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** View binding of R.layout.fragment_downloads_new (Downloads page of the Files tab), shaped as a generated one. */
class FragmentDownloadsNewBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val rvDownloads: RecyclerView,
    @JvmField val btnDownload: View,
    @JvmField val clEmptyData: View,
) : ViewBinding {
    /**
     * Returns the FrameLayout cast in bind.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentDownloadsNewBinding {
            // Inflated without attaching, so the returned view is the page root and not the
            // parent.
            val view = inflater.inflate(R.layout.fragment_downloads_new, parent, false)
            // Attaches only on request; a null parent skips this.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Throws ClassCastException for a non-FrameLayout root. The button and the empty container
         * are kept as plain View.
         */
        @JvmStatic fun bind(view: View) = FragmentDownloadsNewBinding(view as FrameLayout, view.findViewById(R.id.rv_downloads),
            view.findViewById(R.id.btn_download), view.findViewById(R.id.cl_empty_data))
    }
}
