/*
 * Binds the file-menu dialog: six text rows (convert, delete, info, rename, select, share) under a
 * LinearLayout root. The one-argument inflate calls the three-argument one, which inflates and
 * then hands the view to bind. Unlike most of the sibling bindings, the constructor is public, so
 * a binding can also be built from views obtained elsewhere.
 */
package net.galvivik.helper.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** View binding of R.layout.dialog_files_menu, shaped as a generated one. */
class DialogFilesMenuBinding(
    private val rootView: android.widget.LinearLayout,
    @JvmField val tvConvert: android.widget.TextView,
    @JvmField val tvDelete: android.widget.TextView,
    @JvmField val tvInfo: android.widget.TextView,
    @JvmField val tvRename: android.widget.TextView,
    @JvmField val tvSelect: android.widget.TextView,
    @JvmField val tvShare: android.widget.TextView
) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): DialogFilesMenuBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogFilesMenuBinding {
            // Inflating with attachToParent false keeps the returned view as the layout's own root
            // rather than parent, so the LinearLayout cast in bind holds. Attaching happens on the
            // next line.
            val view = inflater.inflate(R.layout.dialog_files_menu, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic fun bind(view: View): DialogFilesMenuBinding = DialogFilesMenuBinding(
            view as android.widget.LinearLayout,
            view.findViewById(R.id.tv_convert),
            view.findViewById(R.id.tv_delete),
            view.findViewById(R.id.tv_info),
            view.findViewById(R.id.tv_rename),
            view.findViewById(R.id.tv_select),
            view.findViewById(R.id.tv_share)
        )
    }
}
