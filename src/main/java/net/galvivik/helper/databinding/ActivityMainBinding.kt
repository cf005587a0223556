/*
 * Binds the main activity's views: the FrameLayout root, the bottom navigation bar and the view
 * under it. inflate inflates activity_main and passes the result to bind, which looks up both
 * children by id.
 */
package net.galvivik.helper.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.example.savefromNew.R
import net.galvivik.helper.lib.navbar.NavigationBar

/** View binding of activity_main.xml. */
class ActivityMainBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val bottomNavigationBar: NavigationBar,
    @JvmField val plugBottomNavigationBar: View,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.activity_main, parent, attachToParent))

        /**
         * requireNotNull makes a layout that lacks either id fail here with
         * IllegalArgumentException. A root that is not a FrameLayout fails the cast with
         * ClassCastException.
         */
        @JvmStatic
        fun bind(view: View): ActivityMainBinding = ActivityMainBinding(
            view as FrameLayout,
            requireNotNull(ViewBindings.findChildViewById(view, R.id.bottom_navigation_bar)),
            requireNotNull(ViewBindings.findChildViewById(view, R.id.plug_bottom_navigation_bar)),
        )
    }
}
