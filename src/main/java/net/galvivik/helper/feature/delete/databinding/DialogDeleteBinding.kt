/*
 * Gives typed access to the delete dialog's layout: a file name TextView and a Material
 * LinearProgressIndicator under a LinearLayout root. Both inflate paths end in bind, which casts
 * the root and resolves the two children once.
 */
package net.galvivik.helper.feature.delete.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** View binding of R.layout.dialog_delete, shaped as a generated one. */
class DialogDeleteBinding private constructor(
    private val rootView: android.widget.LinearLayout,
    @JvmField val tvName: android.widget.TextView,
    @JvmField val piDeleting: com.google.android.material.progressindicator.LinearProgressIndicator
) : ViewBinding {
    /**
     * Returns the LinearLayout from bind, the view a dialog would use as its content.
     */
    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        /**
         * Inflates detached and parentless, the usual case for dialog content.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater): DialogDeleteBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogDeleteBinding {
            // The inflater gets false so that it returns the dialog root, not the parent.
            val view = inflater.inflate(R.layout.dialog_delete, parent, false)
            // A null parent turns a requested attach into a no-op.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Throws ClassCastException for a non-LinearLayout root.
         */
        @JvmStatic fun bind(view: View): DialogDeleteBinding = DialogDeleteBinding(
            view as android.widget.LinearLayout,
            view.findViewById(R.id.tv_name),
            view.findViewById(R.id.pi_deleting)
        )
    }
}
