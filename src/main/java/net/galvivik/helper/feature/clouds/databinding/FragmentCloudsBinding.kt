/*
 * Gives typed access to the clouds screen: a FrameLayout root, an inner FrameLayout for the
 * in-development area, and four TextViews labelled per storage service. It offers bind only, so
 * the caller inflates the layout itself.
 */
package net.galvivik.helper.feature.clouds.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** Stand-in for the class the view-binding generator makes from fragment_clouds.xml. */
class FragmentCloudsBinding private constructor(
    private val rootView: FrameLayout,
    val fcIndevelopment: FrameLayout,
    val tvDropbox: TextView,
    val tvGoogleDrive: TextView,
    val tvOneDrive: TextView,
    val tvYandex: TextView,
) : ViewBinding {
    /**
     * Returns the FrameLayout cast in bind.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * A non-FrameLayout root throws ClassCastException. The inner container is looked up
         * first, then the four labels in constructor order.
         */
        @JvmStatic
        fun bind(view: View) = FragmentCloudsBinding(
            view as FrameLayout, view.findViewById(R.id.fc_indevelopment), view.findViewById(R.id.tv_dropbox),
            view.findViewById(R.id.tv_google_drive), view.findViewById(R.id.tv_one_drive), view.findViewById(R.id.tv_yandex)
        )
    }
}
