/*
 * Binds the move-to dialog: the toolbar, the rv_move_to RecyclerView and the move-here button
 * under a LinearLayout root. Both inflate overloads end in bind, which looks up each child once by
 * id.
 */
package net.galvivik.helper.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** View binding of R.layout.dialog_file_move_to, shaped as a generated one. */
class DialogFileMoveToBinding private constructor(
    private val rootView: android.widget.LinearLayout,
    @JvmField val toolbar: androidx.appcompat.widget.Toolbar,
    @JvmField val rvMoveTo: androidx.recyclerview.widget.RecyclerView,
    @JvmField val btnMoveHere: android.widget.Button
) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): DialogFileMoveToBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogFileMoveToBinding {
            // The view is inflated without being attached. When attachToParent is set, it is added
            // to parent by hand afterwards, and a null parent skips the add. A non-null parent
            // still supplies the type of LayoutParams for the root.
            val view = inflater.inflate(R.layout.dialog_file_move_to, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The cast needs dialog_file_move_to to have a LinearLayout root.
         */
        @JvmStatic fun bind(view: View): DialogFileMoveToBinding = DialogFileMoveToBinding(
            view as android.widget.LinearLayout,
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.rv_move_to),
            view.findViewById(R.id.btn_move_here)
        )
    }
}
