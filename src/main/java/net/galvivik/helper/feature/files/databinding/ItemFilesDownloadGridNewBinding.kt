/*
 * Gives typed access to the parts of one download's grid cell: title and description texts, action
 * and menu icons, type icon, a progress bar, a preview image, a "new" label, a badge, and three
 * views kept as plain View. inflate hands the new view to bind, which casts the FrameLayout root
 * and resolves the twelve children once, in constructor order.
 */
package net.galvivik.helper.feature.files.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** View binding of R.layout.item_files_download_grid_new (grid cell of one download), shaped as a generated one. */
class ItemFilesDownloadGridNewBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val tvTitle: TextView,
    @JvmField val tvDescription: TextView,
    @JvmField val ivAction: ImageView,
    @JvmField val ivMenu: ImageView,
    @JvmField val ivType: ImageView,
    @JvmField val pbDownload: ProgressBar,
    @JvmField val btnAction: View,
    @JvmField val clBottomInfo: View,
    @JvmField val clBackgroundShading: View,
    @JvmField val ivPreview: ImageView,
    @JvmField val tvNew: TextView,
    @JvmField val ivBadge: ImageView,
) : ViewBinding {
    /**
     * Returns the FrameLayout that bind cast, the whole cell.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemFilesDownloadGridNewBinding {
            // Inflating with false makes the inflater return the cell itself; inflating with true
            // would return the parent.
            val view = inflater.inflate(R.layout.item_files_download_grid_new, parent, false)
            // With a null parent the safe call skips attaching.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * A non-FrameLayout root throws ClassCastException. Several neighbours share the ImageView
         * or View type, so a lookup placed at the wrong position would still compile and bind the
         * wrong view.
         */
        @JvmStatic fun bind(view: View) = ItemFilesDownloadGridNewBinding(view as FrameLayout, view.findViewById(R.id.tv_title),
            view.findViewById(R.id.tv_description), view.findViewById(R.id.iv_action), view.findViewById(R.id.iv_menu),
            view.findViewById(R.id.iv_type), view.findViewById(R.id.pb_download), view.findViewById(R.id.btn_action),
            view.findViewById(R.id.cl_bottom_info), view.findViewById(R.id.cl_background_shading),
            view.findViewById(R.id.iv_preview), view.findViewById(R.id.tv_new), view.findViewById(R.id.iv_badge))
    }
}
