/*
 * Binds a YtVideoViewObject to its card. It sets the text fields, loads a background image with
 * Glide and a circular channel icon, and adds a root click that passes the item to the listener
 * with an empty bundle.
 */
package videocollection

import android.view.ViewGroup
import androidx.core.os.bundleOf
import adapter.BaseViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.example.savefromNew.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import net.galvivik.helper.feature.calnenor.databinding.ItemYtVideoBinding

class YtVideoViewHolder(parent: ViewGroup) :
    BaseViewHolder<YtVideoViewObject>(parent) {

    val binding by BaseViewHolder.ViewBindingProperty(ItemYtVideoBinding::inflate)

    override fun bind(o: YtVideoViewObject) {
        binding.tvTitle.text = o.title
        binding.tvSubtitle.text = o.subtitle
        binding.tvDuration.text = o.duration

        // Center-crop runs before rounding, so the corners are cut on the already cropped image.
        // The radius comes from a dimension resource in pixels.
        val bgTransform = MultiTransformation(
            CenterCrop(),
            RoundedCorners(context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_s))
        )
        Glide.with(parent)
            .load(o.backgroundImageUrl)
            .transform(bgTransform)
            .placeholder(R.drawable.img_yt_video_placeholder)
            .into(binding.ivBg)

        Glide.with(parent)
            .load(o.channelIconUrl)
            .transform(CircleCrop())
            .into(binding.ivChannelIcon)

        // The listener is set again on each bind, so a click always reports the item that was
        // bound most recently.
        binding.root.setOnClickListener {
            listener?.invoke(o, bundleOf())
        }
    }
}
