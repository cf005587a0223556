/*
 * Fills in the image-specific parts of BaseMediaPresenter: empty-state text, media type, tab
 * position, selectable row types, how a tap opens an image, and how a FileItem becomes a linear
 * row or a grid cell. Each row gets the path, name, formatted size, upper-cased extension and the
 * style from rowStyle.
 */
package net.galvivik.helper.feature.files.children.images

import android.content.Context
import app.downloads.filter.SortLayoutFlowHolder
import app.drm.Analytics
import app.files.ui.ImageLinearViewObject
import app.files.ui.ItemData
import app.viewmodel.FileItem
import app.viewmodel.FileListHolder
import com.example.savefromNew.R
import fileitems.SubscribeFileItemsUseCase
import layout.LayoutManagerSpec
import net.galvivik.helper.feature.files.base.BaseMediaPresenter
import net.galvivik.helper.feature.files.base.MediaType
import zalnovel.FileFormatter

/** The Images page of the 4-tab Files screen. */
class ImagesPresenter(
    context: Context,
    fileListHolder: FileListHolder,
    sortRepository: SortLayoutFlowHolder,
    subscribeFileItemsUseCase: SubscribeFileItemsUseCase,
    analytics: Analytics
) : BaseMediaPresenter(context, fileListHolder, sortRepository, subscribeFileItemsUseCase, analytics) {

    override fun getTitleRes() = R.string.files_no_images_on_phone
    override fun getMediaType() = MediaType.IMAGES
    /**
     * Sits between Video at 1 and Audio at 3.
     */
    override fun getTabIndex() = 2
    /**
     * Only ImageLinearViewObject and ItemData rows can be selected.
     */
    override fun isSelectable(item: Any) = item is ImageLinearViewObject || item is ItemData
    /**
     * Calls the view's image viewer directly with the position, instead of posting
     * ShowFilesViewerEvent as Audio and Video do.
     */
    override fun openFile(position: Int) = viewState.openImageViewer(position)

    override fun createItem(item: FileItem, layoutMode: LayoutManagerSpec, isActive: Boolean): Any {
        // Icon, tint and background are destructured in that order from rowStyle.
        val (icon, tint, background) = rowStyle(item.path, layoutMode)
        val size = FileFormatter.formatSize(item.size)
        // The type label is the upper-cased extension, for example "jpg" becomes "JPG".
        val type = item.extension.uppercase()
        return if (layoutMode == LayoutManagerSpec.LINEAR) {
            ImageLinearViewObject(item.path, item.name, size, type, icon, tint, background, isActive)
        } else {
            // Only the grid cell also takes gridBottomColor for the path.
            ItemData(item.path, item.name, size, type, icon, tint, background, gridBottomColor(item.path), isActive)
        }
    }
}
