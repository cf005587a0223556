/*
 * Backs a multi-select list of downloadable media taken from the bundle, keeping one checked flag
 * per content, matched by index. The first attach and every toggle rebuild both the title and the
 * whole item list from contents and checkedItems. clickDownload then either hands a single choice
 * to the view, or queues all chosen contents in DownloadsService and logs one analytics event.
 */
package net.galvivik.helper.browser.chooser

import android.content.Context
import android.os.Bundle
import chooser.ChooserView
import com.example.savefromNew.R
import app.content.Content
import app.drm.Analytics
import zalnovel.FileTypes
import app.items.Item
import items.ItemTransformer
import android.content.Intent
import model.DownloadItem
import moxy.MvpPresenter
import net.galvivik.helper.lib.downloads.service.DownloadsService

class ChooserPresenter(
    val context: Context,
    val settings: Analytics,
    bundle: Bundle
) : MvpPresenter<ChooserView>() {
    /**
     * Construction fails with IllegalStateException when the bundle lacks this list.
     */
    val contents: List<Content> = bundle.getParcelableArrayList<Content>("argument_download_contents")
        ?: error("Content should be passed")

    /**
     * Starts with every item ticked and holds exactly one flag per content, matched by index; only
     * toggleItem changes it.
     */
    val checkedItems = ArrayList<Boolean>(contents.size).apply { repeat(contents.size) { add(true) } }

    private fun updateTitle() {
        val checkedItemsCount = checkedItems.count { it }
        // All ticked gives the all-files string, otherwise a plural of the count: with 2 of 3
        // ticked, quantity 2 is used. With empty contents, 0 equals 0, so the all-files text
        // shows.
        val text = if (checkedItemsCount == checkedItems.size) {
            context.getString(R.string.chooser_download_all_files)
        } else {
            context.resources.getQuantityString(
                R.plurals.chooser_download_some_files,
                checkedItemsCount,
                checkedItemsCount
            )
        }
        viewState.setTitle(text)
    }

    private fun loadItems() {
        // Counter kept in step with map so that each content reads its own checked flag.
        var index = 0
        val rawItems = contents.map { content ->
            val variant = content.variants.first()
            // The icon follows the first variant's extension; types that match none of the checks
            // get a transparent drawable.
            val iconRes = when {
                FileTypes.isVideo(variant.extension) -> R.drawable.ic_app_type_video
                FileTypes.isImage(variant.extension) -> R.drawable.ic_app_type_image
                FileTypes.isAudio(variant.extension) -> R.drawable.ic_app_type_audio
                else -> android.R.color.transparent
            }
            val isItemChecked = checkedItems.getOrNull(index) ?: false
            val color = if (isItemChecked) R.color.background_selected else R.color.background_primary
            index++
            Item(
                iconRes = iconRes,
                background = color,
                title = content.title,
                downloadUrl = variant.firstUrl,
                extension = variant.extension,
                selected = isItemChecked
            )
        }
        // Each Item is expanded by the default transformer, and the results are flattened into the
        // one list the view receives.
        val items = buildList { rawItems.forEach { addAll(it.transform(ItemTransformer.DEFAULT)) } }
        viewState.setItems(items)
    }

    override fun onFirstViewAttach() {
        updateTitle()
        loadItems()
    }

    fun toggleItem(index: Int) {
        // Out-of-range indices are ignored.
        if (index !in checkedItems.indices) return
        checkedItems[index] = !checkedItems[index]
        updateTitle()
        // Title and list are both rebuilt, so the view keeps matching checkedItems.
        loadItems()
    }

    /** One ticked media goes to the quality dialog; several are queued at once with their first variant. */
    fun clickDownload() {
        // Relies on checkedItems lining up with contents by index.
        val chosen = contents.filterIndexed { i, _ -> checkedItems[i] }
        if (chosen.isEmpty()) return
        viewState.showLoading()
        // A single choice is handed to the view after showLoading, with no service call and no
        // analytics.
        if (chosen.size == 1) return viewState.showContent(chosen.first())
        // Contents without variants are dropped, so the service can receive fewer items than were
        // ticked.
        val items = chosen.mapNotNull { c ->
            c.variants.firstOrNull()?.let { DownloadItem(c.title, c.domain, it.extension, it.firstUrl, it.secondUrl, it.actionAfter) }
        }
        // The list is copied into an ArrayList because putParcelableArrayListExtra takes that
        // type.
        context.startService(
            Intent(context, DownloadsService::class.java).putExtra("extra_command", "command_add")
                .putParcelableArrayListExtra("extra_download", ArrayList(items))
        )
        val content = chosen.first()
        // Only the first chosen content is logged, once per click, with a copy of its first
        // variant whose quality is set to "playlist"; the content itself is left unchanged.
        content.variants.firstOrNull()?.copy(quality = "playlist")?.let {
            settings.logEvent(
                "browser_download_video_click",
                mapOf("domain" to content.domain, "action_after" to it.actionAfter.name, "quality" to it.quality),
            )
        }
    }
}
