/*
 * Audio tab presenter that plugs audio-specific sources and item rendering into
 * BaseMediaPresenter. The constructor's repositories are exposed under the base class's names:
 * fileOpener, filesSource and mediaSource. createItem turns each FileItem into a linear or grid
 * view object, based on the layout type and the base class's selection state.
 */
package net.galvivik.helper.files.children.audio

import layout.LayoutType

import android.content.Context

import app.downloads.filter.DownloadsQuery
import app.downloads.filter.SortLayoutFlowHolder
import app.downloads.filter.SubscribeFileItemsWithDownloadsUseCase
import app.convert.RunningConvertUseCase
import app.drm.Analytics
import app.files.adapter2.AudioLinearViewObject
import app.files.adapter2.GridFileViewObject
import app.toolbar2.MediaType
import app.viewmodel.FileItem
import app.viewmodel.FileListHolder

import com.example.savefromNew.R

import zalnovel.FileFormatter

import net.galvivik.helper.files.common.BaseMediaPresenter

class AudioPresenter(
	override val context: Context,
	private val mediaRepository: FileListHolder,
	override val settingsSource: SortLayoutFlowHolder,
	runningConvertUseCase: RunningConvertUseCase,
	private val itemMapper: SubscribeFileItemsWithDownloadsUseCase,
	private val downloadRepository: DownloadsQuery,
	override val analytics: Analytics
) : BaseMediaPresenter() {

	override val titleRes = R.string.files_no_audios_on_phone
	override val tabPosition = 2
	override val mediaType = MediaType.AUDIO
	override val fileOpener = mediaRepository
	override val filesSource = downloadRepository
	override val mediaSource = itemMapper

	/**
	 * Only the two view-object types that createItem returns count as file items; any other list
	 * entry yields false.
	 */
	override fun Any.isFileItem() = when (this) {
		is AudioLinearViewObject,
		is GridFileViewObject -> true
		else -> false
	}

	override fun createItem(fileItem: FileItem, layoutType: LayoutType, isNew: Boolean): Any {
		val mediaDuration = FileFormatter.formatDuration(fileItem.duration)
		val size = FileFormatter.formatSize(fileItem.size)
		// Selection is keyed by path, so an item counts as selected when its path is in
		// selectedIds.
		val isSelected = fileItem.path in selectedIds
		val default = Triple(R.drawable.ic_app_overflow, R.color.text_primary, R.color.background_cards)
		val gridOverflow = Triple(R.drawable.ic_app_overflow_horizontal, R.color.files_grid_text, R.color.background_cards)
		val unchecked = Triple(R.drawable.ic_files_item_unselected, R.color.files_checkbox_disable, R.color.background_cards)
		val checked = Triple(R.drawable.ic_files_item_selected, R.color.primary, R.color.background_selected)
		val normalMode = !selectionMode.selectionEnabled
		// Order matters here, because selection mode wins over layout. With selection on, a
		// selected item gets the filled check, primary colour and selected background, and any
		// other item gets the empty check. With selection off, grid uses the horizontal overflow
		// icon and linear uses the default one.
		val (icon, colorText, background) = when {
			!normalMode && isSelected -> checked
			!normalMode -> unchecked
			layoutType != LayoutType.LINEAR -> gridOverflow
			else -> default
		}
		// Only the grid tile carries the file path and a bottom info colour. That colour depends
		// on isSelected alone, not on whether selection mode is on.
		return if (layoutType == LayoutType.LINEAR) {
			AudioLinearViewObject(
				title = fileItem.name,
				firstSubtitle = mediaDuration,
				secondSubtitle = size,
				isNew = isNew,
				actionIcon = icon,
				actionColor = colorText,
				backgroundColor = background
			)
		} else {
			GridFileViewObject(
				filePath = fileItem.path,
				title = fileItem.name,
				firstSubtitle = mediaDuration,
				secondSubtitle = size,
				actionIcon = icon,
				actionColor = colorText,
				backgroundColor = background,
				bottomInfoBackgroundColor = if (isSelected) R.color.files_grid_description_selected else R.color.background_dimmer,
				isNew = isNew
			)
		}

	}

}
