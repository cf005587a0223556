/*
 * Binds one linear download row. Text, colours, icon and background come straight from the view
 * object, and the progress bar follows its ProgressState. Two click areas report actions to the
 * adapter's listener together with the row position.
 */
package app.downloads

import adapter.BaseViewHolder
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.downloads.DownloadLinearViewObject.ProgressState
import databinding.ItemFilesDownloadLinearBinding
import zalnovel.FileFormatter
import net.galvivik.helper.files.common.MediaFileClickAction

class DownloadLinearViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {
    private val binding: ItemFilesDownloadLinearBinding by BaseViewHolder.ViewBindingProperty(
        ItemFilesDownloadLinearBinding::inflate
    )

    override fun bind(vo: Any) {
        // Unchecked cast: the adapter module registers this holder only for
        // DownloadLinearViewObject, so any other type throws ClassCastException.
        val item = vo as DownloadLinearViewObject

        binding.tvTitle.text = item.title
        binding.tvDescription.text = item.description
        binding.tvDescription.setTextColor(
            FileFormatter.resolveColor(context, item.descriptionColor)
        )
        binding.ivAction.setImageResource(item.actionIcon)

        val paint = binding.root
        FileFormatter.applyBackground(item.backgroundColor, paint)

        // The when is exhaustive over the sealed class. Failed hides the bar just like Hidden.
        when (val state = item.progressState) {
            is ProgressState.Determinate -> {
                val pb = binding.pbDownload
                pb.visibility = View.VISIBLE
                // This is set explicitly because a recycled holder may still be indeterminate from
                // an earlier row.
                pb.isIndeterminate = false
                pb.progress = state.progress
            }
            ProgressState.Indeterminate -> {
                val pb = binding.pbDownload
                pb.visibility = View.VISIBLE
                pb.isIndeterminate = true
            }
            ProgressState.Hidden, ProgressState.Failed -> {
                binding.pbDownload.visibility = View.GONE
            }
        }

        // Listeners are reassigned on every bind, so a recycled view reports the current item
        // rather than the one it showed before.
        binding.ivMenu.setOnClickListener {
            dispatchAction(item, MediaFileClickAction.MENU)
        }
        binding.flProgress.setOnClickListener {
            dispatchAction(item, MediaFileClickAction.FOX)
        }
    }

    private fun dispatchAction(item: DownloadLinearViewObject, action: MediaFileClickAction) {
        // With no listener set, clicks are ignored.
        val cb = listener ?: return
        // Receivers read the action by its enum name under "click_action" and the position under
        // "item_position".
        cb(item, bundleOf(
            "click_action" to action.name,
            "item_position" to positionOrNull()
        ))
    }
}
