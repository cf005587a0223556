/*
 * Binds the all-files screen layout. inflate creates the view tree and hands it to bind, which
 * looks up each child by id and wraps them all in one object whose fields the fragment reads. The
 * root LinearLayout is the only view not looked up by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** View binding of R.layout.fragment_all_files, shaped as a generated one. */
class FragmentAllFilesBinding private constructor(
    private val rootView: android.widget.LinearLayout,
    @JvmField val rvBreadCrumbs: androidx.recyclerview.widget.RecyclerView,
    @JvmField val pbLoading: android.widget.ProgressBar,
    @JvmField val clEmptyData: android.widget.LinearLayout,
    @JvmField val tvEmptyTitle: android.widget.TextView,
    @JvmField val tvEmptyDescription: android.widget.TextView,
    @JvmField val btnDownload: android.widget.Button,
    @JvmField val rvAllFiles: androidx.recyclerview.widget.RecyclerView
) : ViewBinding {
    /**
     * Returns the LinearLayout the layout was inflated as, typed so that callers need no cast.
     */
    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): FragmentAllFilesBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAllFilesBinding {
            // Inflates without attaching, so the parent only supplies layout params; the view is
            // attached by hand below.
            val view = inflater.inflate(R.layout.fragment_all_files, parent, false)
            // With a null parent nothing is attached, even when attachToParent is true.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The cast throws ClassCastException if the view is not the layout's LinearLayout root.
         */
        @JvmStatic fun bind(view: View): FragmentAllFilesBinding = FragmentAllFilesBinding(
            view as android.widget.LinearLayout,
            view.findViewById(R.id.rv_bread_crumbs),
            view.findViewById(R.id.pb_loading),
            view.findViewById(R.id.cl_empty_data),
            view.findViewById(R.id.tv_empty_title),
            view.findViewById(R.id.tv_empty_description),
            view.findViewById(R.id.btn_download),
            view.findViewById(R.id.rv_all_files)
        )
    }
}
