/*
 * Binds one grid cell for a file: it casts the item to ImageGridViewObject, fills texts, tints and
 * the new badge, loads the preview with Glide, and wires three gestures. Each gesture reports the
 * item and a Bundle to the holder's listener. The Bundle holds the action's enum name under
 * "click_action" and positionOrNull() under "item_position".
 */
package app.files4

import android.view.View
import android.view.ViewGroup
import adapter.BaseViewHolder
import androidx.core.os.bundleOf
import extensions.setBackgroundTint as applyBackgroundColor
import extensions.setTint
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as CornerRadiusTransformation
import net.galvivik.helper.files.common.MediaFileClickAction
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.example.savefromNew.R
import net.galvivik.helper.databinding.ItemFilesGridBinding

internal class FilesGridViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {
    val binding by BaseViewHolder.ViewBindingProperty(ItemFilesGridBinding::inflate)

    override fun bind(data: Any) {
        // The cast throws ClassCastException for any other type, so only ImageGridViewObject items
        // may reach this holder.
        data as ImageGridViewObject
        with(binding) {
            applyBackgroundColor(data.backgroundColor, root)
            tvTitle.text = data.title
            tvFirstSubtitle.text = data.firstSubtitle
            tvSecondSubtitle.text = data.secondSubtitle
            ivMenu.setImageResource(data.actionIcon)
            ivMenu.setTint(data.actionColor)
            // The separately tinted bottom info area exists only in the grid layout.
            applyBackgroundColor(data.bottomBackgroundColor, clBottomInfo)
            tvNew.visibility = if (data.isNew) View.VISIBLE else View.GONE
            // Glide applies these in order: it crops to fill first, then rounds the cropped
            // frame's corners by the small corner-radius dimension.
            val transformation = MultiTransformation(
                CenterCrop(),
                CornerRadiusTransformation(context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_s))
            )
            Glide.with(context).load(data.path)
                .transform(transformation)
                .into(ivPreview)

            ivMenu.setOnClickListener { dispatchClick(data, MediaFileClickAction.MENU) }

            root.setOnClickListener {
                dispatchClick(data, MediaFileClickAction.FOX)
            }
            // Returning true consumes the press so the plain click does not also fire.
            root.setOnLongClickListener {
                dispatchClick(data, MediaFileClickAction.FILE)
                true
            }
        }
    }

    /**
     * Because of the safe call, nothing is sent while listener is null.
     */
    private fun dispatchClick(data: ImageGridViewObject, action: MediaFileClickAction) {
        listener?.invoke(data, bundleOf("click_action" to action.name, "item_position" to positionOrNull()))
    }
}
