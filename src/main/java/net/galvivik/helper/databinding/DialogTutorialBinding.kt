/*
 * Binds the tutorial dialog under a FrameLayout root. It holds the bottom navigation bar, the next
 * button, four LinearLayout sections (download, files, home, youtube), the close icon and four dot
 * images.
 */
package net.galvivik.helper.databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/** Stand-in for the class the view-binding generator makes from dialog_tutorial.xml. */
class DialogTutorialBinding private constructor(
    private val rootView: FrameLayout,
    val bottomNavigationBar: BottomNavigationView,
    val btnNext: Button,
    val clDownload: LinearLayout,
    val clFiles: LinearLayout,
    val clHome: LinearLayout,
    val clYoutube: LinearLayout,
    val ivClose: ImageView,
    val ivFirstDot: ImageView,
    val ivFourthDot: ImageView,
    val ivSecondDot: ImageView,
    val ivThirdDot: ImageView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * The arguments follow the constructor's order, which is alphabetical by field name rather
         * than by position. The dots, for instance, go first, fourth, second, third. A new field
         * must be inserted at the same position in both lists.
         */
        @JvmStatic
        fun bind(view: View) = DialogTutorialBinding(
            view as FrameLayout, view.findViewById(R.id.bottom_navigation_bar), view.findViewById(R.id.btn_next),
            view.findViewById(R.id.cl_download), view.findViewById(R.id.cl_files), view.findViewById(R.id.cl_home),
            view.findViewById(R.id.cl_youtube), view.findViewById(R.id.iv_close), view.findViewById(R.id.iv_first_dot),
            view.findViewById(R.id.iv_fourth_dot), view.findViewById(R.id.iv_second_dot), view.findViewById(R.id.iv_third_dot)
        )
    }
}
