/*
 * Binds one SharingFileViewObject into a list row: its name, a formatted size, and a thumbnail
 * that Glide loads from the file path. While the image loads, the row shows a placeholder icon
 * chosen from the extension.
 */
package sharing

import android.text.format.Formatter
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.example.savefromNew.R
import zalnovel.FileTypes
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import net.galvivik.helper.feature.sharing.databinding.ItemSharingBinding
import adapter.BaseViewHolder

class SharingItemViewHolder(
    parent: ViewGroup
) : BaseViewHolder<Any>(
    parent
) {

    private val binding by BaseViewHolder.ViewBindingProperty(ItemSharingBinding::inflate)

    override fun bind(item: Any) {
        // The cast throws ClassCastException if the adapter passes any other item type.
        item as SharingFileViewObject
        binding.tvTitle.text = item.name
        // Bytes become readable text; for example, 1536 bytes shows as about 1.5 kB, with units
        // depending on the platform.
        binding.tvDescription.text = Formatter.formatFileSize(context, item.size)

        // The crop runs before the rounding, so the rounded corners sit on the final cropped
        // bitmap at the extra-small corner radius.
        MultiTransformation(
            CenterCrop(),
            RoundedCorners(
                context.resources
                    .getDimensionPixelOffset(R.dimen.app_corner_radius_xs)
            )
        ).let { transform ->
            Glide.with(binding.ivType.context)
                .load(item.path)
                .placeholder(
                    when {
                        // The first matching check wins, so this order picks the icon when an
                        // extension passes several checks; anything unmatched gets the document
                        // icon.
                        FileTypes.isAudio(item.extension) -> R.drawable.ic_app_type_audio
                        FileTypes.isVideo(item.extension) -> R.drawable.ic_app_type_video
                        FileTypes.isImage(item.extension) -> R.drawable.ic_app_type_image
                        FileTypes.isPdf(item.extension) -> R.drawable.ic_app_type_pdf
                        FileTypes.isFolder(item.extension) -> R.drawable.ic_app_type_folder
                        else -> R.drawable.ic_app_type_document
                    }
                )
                .apply(RequestOptions.bitmapTransform(transform))
                .into(binding.ivType)
        }
    }
}
