/*
 * Binds the duplicate-removal screen. bind looks up two buttons, two page groups with a dot each,
 * four included item rows, the tabs, the bottom navigation and the toolbar from the root. Each
 * included row is wrapped in its own ItemBinding, so that row's icon is found inside the row.
 */
package net.galvivik.helper.feature.removeduplicates.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout

/** Stand-in for the class the view-binding generator makes from fragment_remove_duplicates.xml. */
class FragmentRemoveDuplicatesBinding private constructor(
    private val rootView: View,
    val btnNext: Button,
    val btnRemoveDuplicatesBottom: Button,
    val groupFirstPage: Group,
    val groupSecondPage: Group,
    val ivClose: ImageView,
    val ivFirstDot: ImageView,
    val ivSecondDot: ImageView,
    val layoutItemOne: ItemBinding,
    val layoutItemTwo: ItemBinding,
    val layoutItemThree: ItemBinding,
    val layoutItemFour: ItemBinding,
    val navigationBar: BottomNavigationView,
    val tabLayout: TabLayout,
    val toolbar: Toolbar,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** An included file row: its icon. */
    class ItemBinding(private val rootView: View, val imageView: ImageView) : ViewBinding {
        /**
         * The root is the included row itself, the view that item receives.
         */
        override fun getRoot(): View = rootView
    }

    companion object {
        /**
         * All four includes use the same id, image_view. Searching from each include's own root,
         * such as layout_item_one, finds that row's icon rather than the first match on the whole
         * screen.
         */
        private fun item(view: View) = ItemBinding(view, view.findViewById(R.id.image_view))

        /**
         * Arguments must follow the constructor order. Swapping two arguments of the same type,
         * such as the two Group pages, still compiles but binds the wrong view.
         */
        @JvmStatic
        fun bind(view: View) = FragmentRemoveDuplicatesBinding(
            view, view.findViewById(R.id.btn_next), view.findViewById(R.id.btn_remove_duplicates_bottom),
            view.findViewById(R.id.group_first_page), view.findViewById(R.id.group_second_page), view.findViewById(R.id.iv_close),
            view.findViewById(R.id.iv_first_dot), view.findViewById(R.id.iv_second_dot),
            item(view.findViewById(R.id.layout_item_one)), item(view.findViewById(R.id.layout_item_two)),
            item(view.findViewById(R.id.layout_item_three)), item(view.findViewById(R.id.layout_item_four)),
            view.findViewById(R.id.navigation_bar), view.findViewById(R.id.tab_layout), view.findViewById(R.id.toolbar),
        )
    }
}
