/*
 * Binds the sharing dialog. The one-argument inflate forwards to the three-argument one with no
 * parent. That one inflates dialog_sharing, attaches it only when asked, and passes the layout
 * root to bind, which finds the files-count text and the share list.
 */
package net.galvivik.helper.feature.sharing.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** View binding of R.layout.dialog_sharing, shaped as a generated one. */
class DialogSharingBinding private constructor(
    private val rootView: android.widget.LinearLayout,
    @JvmField val tvFilesAmount: android.widget.TextView,
    @JvmField val rvShare: androidx.recyclerview.widget.RecyclerView
) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        /**
         * With no parent, the XML root's layout params are not resolved against a parent, and
         * nothing is attached.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater): DialogSharingBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogSharingBinding {
            // attach false makes inflate return the layout root itself, which bind needs for its
            // cast.
            val view = inflater.inflate(R.layout.dialog_sharing, parent, false)
            // When attachToParent is true but parent is null, the ?. call attaches nothing.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Throws ClassCastException if the root is not a LinearLayout.
         */
        @JvmStatic fun bind(view: View): DialogSharingBinding = DialogSharingBinding(
            view as android.widget.LinearLayout,
            view.findViewById(R.id.tv_files_amount),
            view.findViewById(R.id.rv_share)
        )
    }
}
