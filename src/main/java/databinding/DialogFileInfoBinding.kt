/*
 * Binding for the file-info dialog layout: a type icon plus title and description text pairs for
 * type, download path, creation, weight, duration and size. inflate() inflates the layout without
 * attaching it and adds it to the parent when asked. bind() then resolves every child by id. The
 * root must be a LinearLayout, or the cast throws.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** View binding of R.layout.dialog_file_info, shaped as a generated one. */
class DialogFileInfoBinding private constructor(
    private val rootView: android.widget.LinearLayout,
    @JvmField val ivType: android.widget.ImageView,
    @JvmField val tvTypeTitle: android.widget.TextView,
    @JvmField val tvTypeDesc: android.widget.TextView,
    @JvmField val tvDownloadPathTitle: android.widget.TextView,
    @JvmField val tvDownloadPathDesc: android.widget.TextView,
    @JvmField val tvCreatedTitle: android.widget.TextView,
    @JvmField val tvCreatedDesc: android.widget.TextView,
    @JvmField val tvWeightTitle: android.widget.TextView,
    @JvmField val tvWeightDesc: android.widget.TextView,
    @JvmField val tvDurationTitle: android.widget.TextView,
    @JvmField val tvDurationDesc: android.widget.TextView,
    @JvmField val tvSizeTitle: android.widget.TextView,
    @JvmField val tvSizeDesc: android.widget.TextView
) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        /**
         * No parent is given, so the root's XML layout params are not applied.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater): DialogFileInfoBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogFileInfoBinding {
            // With attachToParent false, inflate returns the layout root itself. The optional
            // addView below keeps that root as the view that gets bound.
            val view = inflater.inflate(R.layout.dialog_file_info, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Arguments follow the constructor's order, and each child is looked up by id inside the
         * root's tree.
         */
        @JvmStatic fun bind(view: View): DialogFileInfoBinding = DialogFileInfoBinding(
            view as android.widget.LinearLayout,
            view.findViewById(R.id.iv_type),
            view.findViewById(R.id.tv_type_title),
            view.findViewById(R.id.tv_type_desc),
            view.findViewById(R.id.tv_download_path_title),
            view.findViewById(R.id.tv_download_path_desc),
            view.findViewById(R.id.tv_created_title),
            view.findViewById(R.id.tv_created_desc),
            view.findViewById(R.id.tv_weight_title),
            view.findViewById(R.id.tv_weight_desc),
            view.findViewById(R.id.tv_duration_title),
            view.findViewById(R.id.tv_duration_desc),
            view.findViewById(R.id.tv_size_title),
            view.findViewById(R.id.tv_size_desc)
        )
    }
}
