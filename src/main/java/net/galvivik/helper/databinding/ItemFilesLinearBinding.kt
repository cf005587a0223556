/*
 * Holds typed references to the child views of the item_files_linear row, the list counterpart of
 * the grid cell. It has ivIcon where the grid cell has ivBg and has no bottom info container. Both
 * inflate overloads funnel into bind, which casts the root and resolves each child by id once.
 */
package net.galvivik.helper.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** View binding of R.layout.item_files_linear, shaped as a generated one. */
class ItemFilesLinearBinding private constructor(
    private val rootView: androidx.constraintlayout.widget.ConstraintLayout,
    @JvmField val ivIcon: android.widget.ImageView,
    @JvmField val ivPreview: android.widget.ImageView,
    @JvmField val ivThumbnail: android.widget.ImageView,
    @JvmField val ivType: android.widget.ImageView,
    @JvmField val tvName: android.widget.TextView,
    @JvmField val tvTitle: android.widget.TextView,
    @JvmField val tvDescription: android.widget.TextView,
    @JvmField val tvFirstSubtitle: android.widget.TextView,
    @JvmField val tvSecondSubtitle: android.widget.TextView,
    @JvmField val tvNew: android.widget.TextView,
    @JvmField val ivMenu: android.widget.ImageView
) : ViewBinding {
    /**
     * Returns the ConstraintLayout that bind received, the whole row.
     */
    override fun getRoot(): androidx.constraintlayout.widget.ConstraintLayout = rootView

    companion object {
        /**
         * With no parent, the root's XML layout params are not applied against any container and
         * the row stays detached.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater): ItemFilesLinearBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemFilesLinearBinding {
            // The inflater always gets false so that it returns the row itself; returning the
            // parent would make bind cast the wrong view.
            val view = inflater.inflate(R.layout.item_files_linear, parent, false)
            // When attaching is requested with a null parent, nothing happens.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Casting fails with ClassCastException on a non-ConstraintLayout root. The eleven lookups
         * go in constructor order, where same-typed neighbours could be swapped without a compile
         * error.
         */
        @JvmStatic fun bind(view: View): ItemFilesLinearBinding = ItemFilesLinearBinding(
            view as androidx.constraintlayout.widget.ConstraintLayout,
            view.findViewById(R.id.iv_icon),
            view.findViewById(R.id.iv_preview),
            view.findViewById(R.id.iv_thumbnail),
            view.findViewById(R.id.iv_type),
            view.findViewById(R.id.tv_name),
            view.findViewById(R.id.tv_title),
            view.findViewById(R.id.tv_description),
            view.findViewById(R.id.tv_first_subtitle),
            view.findViewById(R.id.tv_second_subtitle),
            view.findViewById(R.id.tv_new),
            view.findViewById(R.id.iv_menu)
        )
    }
}
