/*
 * Binding for the downloads menu layout. bind() casts the root to LinearLayout and looks up the
 * four action texts and two dividers by id. inflate() inflates the layout, adds it to the parent
 * when asked, and then binds.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** View binding of layout dialog_downloads (the downloads menu). */
class DialogDownloadsBinding(
    private val rootView: LinearLayout,
    val tvOpen: TextView,
    val tvPause: TextView,
    val tvRemove: TextView,
    val tvShare: TextView,
    val vDividerFirst: View,
    val vDividerSecond: View,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * findViewById returns null for a missing id, and the non-null constructor parameters then
         * throw.
         */
        @JvmStatic
        fun bind(view: View) = DialogDownloadsBinding(
            view as LinearLayout, view.findViewById(R.id.tv_open), view.findViewById(R.id.tv_pause),
            view.findViewById(R.id.tv_remove), view.findViewById(R.id.tv_share),
            view.findViewById(R.id.v_divider_first), view.findViewById(R.id.v_divider_second),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.dialog_downloads, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
