/*
 * Wraps a view whose LinearLayout root holds a single Toolbar, which bind finds by id.
 */
package net.galvivik.helper.feature.clouds.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** Stand-in for the class the view-binding generator makes from fragment_in_development.xml. */
class FragmentInDevelopmentBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: Toolbar,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Throws ClassCastException when the root is not a LinearLayout.
         */
        @JvmStatic
        fun bind(view: View) = FragmentInDevelopmentBinding(view as LinearLayout, view.findViewById(R.id.toolbar))
    }
}
