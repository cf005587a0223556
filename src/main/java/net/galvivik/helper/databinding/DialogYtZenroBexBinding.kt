/*
 * bind finds four ImageView fields by id (iv_facebook, iv_instagram, iv_twitter and iv_vimeo)
 * under the given root. The root is kept as a plain View without a cast, and getRoot returns it
 * unchanged.
 */
package net.galvivik.helper.databinding

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** Stand-in for the class the view-binding generator makes from dialog_yt_video_notice.xml. */
class DialogYtZenroBexBinding private constructor(
    private val rootView: View,
    val ivFacebook: ImageView,
    val ivInstagram: ImageView,
    val ivTwitter: ImageView,
    val ivVimeo: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = DialogYtZenroBexBinding(
            view, view.findViewById(R.id.iv_facebook), view.findViewById(R.id.iv_instagram),
            view.findViewById(R.id.iv_twitter), view.findViewById(R.id.iv_vimeo),
        )
    }
}
