/*
 * Holds typed references to the update screen's views. bind casts the given root to LinearLayout
 * and looks up each child by id once, so callers use fields instead of repeated findViewById
 * calls.
 */
package net.galvivik.helper.lib.update.enable.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** Stand-in for the class the view-binding generator makes from activity_update.xml. */
class ActivityUpdateBinding private constructor(
    private val rootView: LinearLayout,
    val btnUpdate: Button,
    val llInfo: LinearLayout,
    val llProgress: LinearLayout,
    val pbDownloading: ProgressBar,
    val tvProgress: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ActivityUpdateBinding(
            view as LinearLayout, view.findViewById(R.id.btn_update), view.findViewById(R.id.ll_info),
            view.findViewById(R.id.ll_progress), view.findViewById(R.id.pb_downloading), view.findViewById(R.id.tv_progress)
        )
    }
}
