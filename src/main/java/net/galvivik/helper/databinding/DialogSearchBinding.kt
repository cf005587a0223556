/*
 * Binds the search dialog by id: the delete, share and show-in-files text rows. bind keeps the
 * given root as a plain View without a cast, and getRoot returns it unchanged.
 */
package net.galvivik.helper.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** View binding of R.layout.dialog_search, shaped as a generated one. */
class DialogSearchBinding private constructor(
    private val rootView: View,
    @JvmField val tvDelete: TextView,
    @JvmField val tvShare: TextView,
    @JvmField val tvShowInFiles: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic fun bind(view: View) = DialogSearchBinding(
            view, view.findViewById(R.id.tv_delete), view.findViewById(R.id.tv_share), view.findViewById(R.id.tv_show_in_files),
        )
    }
}
