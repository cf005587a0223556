/*
 * Binds fragment_duplicates_in_development. Its one bound child is the close button, looked up
 * from the given root.
 */
package net.galvivik.helper.feature.removeduplicates.databinding

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** View binding of R.layout.fragment_duplicates_in_development, shaped as a generated one. */
class FragmentDuplicatesInDevelopmentBinding private constructor(private val rootView: View, @JvmField val ivClose: ImageView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The constructor is private, so bind is the only way to build this binding.
         */
        @JvmStatic fun bind(view: View) = FragmentDuplicatesInDevelopmentBinding(view, view.findViewById(R.id.iv_close))
    }
}
