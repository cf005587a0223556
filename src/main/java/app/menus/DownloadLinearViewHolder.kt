/*
 * Binds a DownloadLinearViewObject into the list-style row and reports clicks on it. Unlike the
 * grid holder, it colors the whole root with the item's background color and does not set a title
 * color. Clicks on the menu icon, shading area and row are tagged 0, 1 and 2, and dispatchClick
 * passes the item plus a bundle of action name and position to the adapter's listener.
 */
package app.menus

import android.view.View
import android.view.ViewGroup
import app.toolbar.ClickActionHelper
import adapter.BaseViewHolder
import androidx.core.os.bundleOf
import zalnovel.FileFormatter
import net.galvivik.helper.feature.files.databinding.ItemFilesDownloadLinearNewBinding

class DownloadLinearViewHolder(
    parent: ViewGroup
) : BaseViewHolder<Any>(parent) {

    val bindingProperty = ViewBindingProperty(ItemFilesDownloadLinearNewBinding::inflate)
    val binding: ItemFilesDownloadLinearNewBinding by bindingProperty

    override fun bind(data: Any) {
        // Throws ClassCastException if the adapter routes any other type here.
        data as DownloadLinearViewObject
        binding.apply {
            tvTitle.text = data.title
            tvDescription.text = data.description
            tvDescription.setTextColor(FileFormatter.resolveColor(context, data.descriptionColor))
            ivAction.setImageResource(data.actionIcon)

            FileFormatter.applyBackground(data.backgroundColor, root)

            // Idle hides the bar; Indeterminate sets the mode but not progress, so any earlier
            // value stays in the widget.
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
            ivMenu.setOnClickListener(MenuItemClickListener(this@DownloadLinearViewHolder, data, 0))
            clBackgroundShading.setOnClickListener(MenuItemClickListener(this@DownloadLinearViewHolder, data, 1))
            root.setOnClickListener(MenuItemClickListener(this@DownloadLinearViewHolder, data, 2))
        }
    }

    companion object {
        @JvmStatic
        fun DownloadLinearViewHolder.dispatchClick(item: DownloadLinearViewObject, action: Int) {
            // With no listener attached the click is dropped.
            listener?.let { listener ->
                val clickAction = ClickActionHelper.actionName(action)
                val position = positionOrNull()
                // The bundle keys match the grid holder's, so both row types report clicks the
                // same way.
                val logData = bundleOf(
                    "click_action" to clickAction,
                    "item_position" to position
                )
                listener.invoke(item, logData)
            }
        }
    }
}
