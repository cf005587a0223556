/*
 * Binds one download grid item to its inflated view. Each item is cast to DownloadGridViewObject,
 * and its title, description, colors and action icon are filled in. The progress bar is then set
 * from the item's progress state. Clicks on the menu icon and the thumbnail go to the holder's
 * listener, with a bundle naming the click action and the item position.
 */
package app.downloads

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import adapter.BaseViewHolder
import net.galvivik.helper.files.common.MediaFileClickAction as ClickAction
import zalnovel.FileFormatter
import net.galvivik.helper.databinding.ItemFilesDownloadGridBinding

class DownloadGridViewHolder(parent: ViewGroup) :
    BaseViewHolder<Any>(parent) {

    val binding by BaseViewHolder.ViewBindingProperty(ItemFilesDownloadGridBinding::inflate)

    companion object {

        // Sends the click to the listener only if one is set. The action goes in as its enum name
        // string, and item_position holds whatever positionOrNull() returns, which may be null.
        private fun DownloadGridViewObject.dispatchClick(
            holder: DownloadGridViewHolder,
            clickAction: ClickAction
        ) {
            holder.listener?.invoke(
                this,
                bundleOf(
                    "click_action" to clickAction.name,
                    "item_position" to holder.positionOrNull()
                )
            )
        }
    }

    override fun bind(item: Any) {
        // Any item that is not a DownloadGridViewObject throws ClassCastException here.
        val o = item as DownloadGridViewObject
        binding.tvTitle.text = o.title
        binding.tvDescription.text = o.description
        binding.tvDescription.setTextColor(FileFormatter.getColor(context, o.descriptionColor))
        binding.ivAction.setImageResource(o.actionIcon)
        FileFormatter.applyBackground(o.backgroundColor, binding.root)

        when (val progressState = o.progressState) {
            is DownloadLinearViewObject.ProgressState.Determinate -> {
                binding.pbDownload.visibility = View.VISIBLE
                binding.pbDownload.isIndeterminate = false
                binding.pbDownload.progress = progressState.progress
            }
            DownloadLinearViewObject.ProgressState.Indeterminate -> {
                binding.pbDownload.visibility = View.VISIBLE
                binding.pbDownload.isIndeterminate = true
            }
            // Failed hides the progress bar, the same as Hidden.
            DownloadLinearViewObject.ProgressState.Hidden, DownloadLinearViewObject.ProgressState.Failed -> {
                binding.pbDownload.visibility = View.GONE
            }
        }

        binding.ivMenu.setOnClickListener { o.dispatchClick(this@DownloadGridViewHolder, ClickAction.MENU) }
        binding.flThumbnail.setOnClickListener { o.dispatchClick(this@DownloadGridViewHolder, ClickAction.FILE) }
    }
}
