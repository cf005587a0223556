/*
 * Binds a DownloadGridViewObject into the grid row layout and reports clicks on it. bind sets
 * text, colors, icons and the progress bar from the item, then attaches click listeners tagged 0,
 * 1 or 2 for the menu icon, action button and whole row. dispatchClick turns such a tag into an
 * action name, adds the holder's position, and passes both with the item to the adapter's
 * listener.
 */
package app.menus

import android.view.View
import android.view.ViewGroup
import app.toolbar.ClickActionHelper
import adapter.BaseViewHolder
import androidx.core.os.bundleOf
import zalnovel.FileFormatter
import net.galvivik.helper.feature.files.databinding.ItemFilesDownloadGridNewBinding

class DownloadGridViewHolder(
    parent: ViewGroup
) : BaseViewHolder<Any>(parent) {

    val bindingProperty = ViewBindingProperty(ItemFilesDownloadGridNewBinding::inflate)
    val binding: ItemFilesDownloadGridNewBinding by bindingProperty

    override fun bind(data: Any) {
        // Smart-cast; the adapter builds this holder only for DownloadGridViewObject, and any
        // other type would throw ClassCastException here.
        data as DownloadGridViewObject
        binding.apply {
            tvTitle.text = data.title
            tvTitle.setTextColor(FileFormatter.resolveColor(context, data.titleColor))
            tvDescription.text = data.description
            tvDescription.setTextColor(FileFormatter.getColor(context, data.descriptionColor))
            ivAction.setImageResource(data.actionIcon)
            FileFormatter.applyBackground(data.infoColor, clBottomInfo)
            clBackgroundShading.visibility = View.VISIBLE
            FileFormatter.tintIcon(ivMenu, data.titleColor)
            ivType.visibility = if (data.isAudio) View.VISIBLE else View.GONE

            // Each state sets visibility and mode together, since a recycled row may still show
            // the previous item's bar.
            when (val progress = data.progressState) {
                is DownloadLinearViewObject.ProgressState.Determinate -> {
                    pbDownload.visibility = View.VISIBLE
                    pbDownload.isIndeterminate = false
                    pbDownload.progress = progress.progress
                }
                DownloadLinearViewObject.ProgressState.Indeterminate -> {
                    pbDownload.visibility = View.VISIBLE
                    pbDownload.isIndeterminate = true
                }
                DownloadLinearViewObject.ProgressState.Idle -> {
                    pbDownload.visibility = View.GONE
                }
            }

            // The last argument selects which click the listener reports.
            ivMenu.setOnClickListener(DialogItemClickListener(this@DownloadGridViewHolder, data, 0))
            btnAction.setOnClickListener(DialogItemClickListener(this@DownloadGridViewHolder, data, 1))
            root.setOnClickListener(DialogItemClickListener(this@DownloadGridViewHolder, data, 2))
        }
    }

    companion object {
        @JvmStatic
        fun DownloadGridViewHolder.dispatchClick(item: DownloadGridViewObject, action: Int) {
            // Nothing is reported while no listener is set.
            listener?.let { listener ->
                val clickAction = ClickActionHelper.actionName(action)
                val position = positionOrNull()
                // The bundle pairs the action name with the value from positionOrNull, passed on
                // unchanged.
                val logData = bundleOf(
                    "click_action" to clickAction,
                    "item_position" to position
                )
                listener.invoke(item, logData)
            }
        }
    }
}
