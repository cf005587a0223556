/*
 * Gives typed access to a video card's background image, channel icon, duration, subtitle and
 * title. inflate always hands the fresh view to bind.
 */
package net.galvivik.helper.feature.calnenor.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** Stand-in for the class the view-binding generator makes from item_yt_video.xml. */
class ItemYtVideoBinding private constructor(
    private val rootView: View,
    val ivBg: ImageView,
    val ivChannelIcon: ImageView,
    val tvDuration: TextView,
    val tvSubtitle: TextView,
    val tvTitle: TextView,
) : ViewBinding {
    /**
     * The root is kept as a plain View, so bind needs no cast.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Accepts any root view type and resolves the five children by id in constructor order.
         */
        @JvmStatic
        fun bind(view: View) = ItemYtVideoBinding(
            view, view.findViewById(R.id.iv_bg), view.findViewById(R.id.iv_channel_icon), view.findViewById(R.id.tv_duration),
            view.findViewById(R.id.tv_subtitle), view.findViewById(R.id.tv_title),
        )

        /**
         * The view is inflated unattached, and only then added when asked. With attachToParent
         * true and a null parent, the non-null assertion throws NullPointerException instead of
         * skipping.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.item_yt_video, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
