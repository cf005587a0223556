/*
 * Binds one download list row. inflate creates the row from item_files_download_linear, and bind
 * picks out its progress frame and bar, its action and menu icons, and its title and description
 * by id, all under a ConstraintLayout root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** View binding of R.layout.item_files_download_linear, shaped as a generated one. */
class ItemFilesDownloadLinearBinding private constructor(
    private val rootView: androidx.constraintlayout.widget.ConstraintLayout,
    @JvmField val flProgress: android.widget.FrameLayout,
    @JvmField val ivAction: android.widget.ImageView,
    @JvmField val pbDownload: android.widget.ProgressBar,
    @JvmField val tvTitle: android.widget.TextView,
    @JvmField val tvDescription: android.widget.TextView,
    @JvmField val ivMenu: android.widget.ImageView
) : ViewBinding {
    override fun getRoot(): androidx.constraintlayout.widget.ConstraintLayout = rootView

    companion object {
        /**
         * With no parent, LayoutInflater drops the root's layout_ attributes from the XML.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater): ItemFilesDownloadLinearBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemFilesDownloadLinearBinding {
            // attachToRoot is false whatever the flag, so layout params come from parent and the
            // view is never added twice.
            val view = inflater.inflate(R.layout.item_files_download_linear, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Each child is found by id under the root; the root must be a ConstraintLayout or the
         * cast throws.
         */
        @JvmStatic fun bind(view: View): ItemFilesDownloadLinearBinding = ItemFilesDownloadLinearBinding(
            view as androidx.constraintlayout.widget.ConstraintLayout,
            view.findViewById(R.id.fl_progress),
            view.findViewById(R.id.iv_action),
            view.findViewById(R.id.pb_download),
            view.findViewById(R.id.tv_title),
            view.findViewById(R.id.tv_description),
            view.findViewById(R.id.iv_menu)
        )
    }
}
