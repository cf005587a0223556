/*
 * Builds the image tab's list items from file entries supplied through the base media presenter.
 * That presenter receives this class's sources, settings, tab position and the IMAGE media type.
 * createItem turns one FileItem into a linear or grid view object. It chooses the action icon and
 * colours from the selection mode, whether the item's path is selected, and the layout type.
 * isFileItem lets the base class recognise exactly those two view object types among mixed list
 * entries.
 */
package net.galvivik.helper.files.children.images

import android.content.Context
import app.drm.Analytics
import app.downloads.filter.DownloadsQuery
import app.downloads.filter.SortLayoutFlowHolder
import app.downloads.filter.SubscribeFileItemsWithDownloadsUseCase
import app.files4.ImageGridViewObject
import app.files4.ImageLinearViewObject
import app.toolbar2.MediaType
import app.viewmodel.FileItem
import app.viewmodel.FileListHolder
import layout.LayoutType
import com.example.savefromNew.R
import zalnovel.FileFormatter
import net.galvivik.helper.files.common.BaseMediaPresenter
import app.convert.RunningConvertUseCase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ImagesPresenter(
    override val context: Context,
    private val fileSource: FileListHolder,
    private val resourceProvider: SortLayoutFlowHolder,
    runningConvertUseCase: RunningConvertUseCase,
    private val fileSorter: SubscribeFileItemsWithDownloadsUseCase,
    private val layoutStore: DownloadsQuery,
    private val itemRepository: Analytics
) : BaseMediaPresenter() {
    override val mediaSource: SubscribeFileItemsWithDownloadsUseCase
        get() = fileSorter

    override val settingsSource: SortLayoutFlowHolder
        get() = resourceProvider

    override val mediaType: MediaType
        get() = MediaType.IMAGE

    override val filesSource: DownloadsQuery
        get() = layoutStore

    /**
     * Read on each access, so the title is the no-images text.
     */
    override val titleRes: Int
        get() = emptyTextRes

    /**
     * Reports tab position 3 to the base presenter.
     */
    override val tabPosition: Int
        get() = 3

    override val fileOpener: FileListHolder
        get() = fileSource

    override val analytics: Analytics
        get() = itemRepository

    private val emptyTextRes = R.string.files_no_images_on_phone

    /**
     * True only for the two image view objects that createItem returns, so other entries in the
     * list are not treated as files.
     */
    override fun Any.isFileItem(): Boolean {
        return this is ImageGridViewObject || this is ImageLinearViewObject
    }

    /**
     * isNew passes through unchanged. The date is item.date read as epoch milliseconds and printed
     * as day.month.year, with a two-digit day and month, in the default locale.
     */
    override fun createItem(item: FileItem, layoutType: LayoutType, isNew: Boolean): Any {
        val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        val firstSubtitle = simpleDateFormat.format(Date(item.date))
        val fileSize = FileFormatter.formatSize(item.size)
        // Selection is keyed by path, so any two items with the same path are selected together.
        val isSelected = selectedIds.contains(item.path)
        // Overflow icons outside selection mode, checkbox icons inside it
        val isOverflowMode = !selectionMode.selectionEnabled
        // There are four cases. With selection on and the item selected, it gets the selected
        // check, the primary colour and the selected background. With selection on and the item
        // unselected, it gets the empty check and the disabled colour. With selection off in a
        // non-linear layout, it gets the horizontal overflow icon and the grid text colour. With
        // selection off in a linear layout, it gets the vertical overflow icon and the primary
        // text colour. Only the selected case changes the background.
        val (defaultDrawable, extensionTextColor, gridContainerColor) = if (!isOverflowMode) {
            if (isSelected) {
                Triple(
                    R.drawable.ic_files_item_selected,
                    R.color.primary,
                    R.color.background_selected
                )
            } else {
                Triple(
                    R.drawable.ic_files_item_unselected,
                    R.color.files_checkbox_disable,
                    R.color.background_cards
                )
            }
        } else if (layoutType != LayoutType.LINEAR) {
            Triple(
                R.drawable.ic_app_overflow_horizontal,
                R.color.files_grid_text,
                R.color.background_cards
            )
        } else {
            Triple(
                R.drawable.ic_app_overflow,
                R.color.text_primary,
                R.color.background_cards
            )
        }
        return if (layoutType == LayoutType.LINEAR) {
            // The formatted size is the second subtitle.
            ImageLinearViewObject(
                path = item.path,
                title = item.name,
                firstSubtitle = firstSubtitle,
                secondSubtitle = fileSize,
                actionIcon = defaultDrawable,
                actionColor = extensionTextColor,
                backgroundColor = gridContainerColor,
                isNew = isNew
            )
        } else {
            // Grid items also dim their bottom strip by selection, and this check applies even
            // outside selection mode.
            val iconColor = if (isSelected) R.color.files_grid_description_selected else R.color.background_dimmer
            ImageGridViewObject(
                path = item.path,
                title = item.name,
                firstSubtitle = firstSubtitle,
                secondSubtitle = fileSize,
                actionIcon = defaultDrawable,
                actionColor = extensionTextColor,
                backgroundColor = gridContainerColor,
                bottomBackgroundColor = iconColor,
                isNew = isNew
            )
        }
    }
}
