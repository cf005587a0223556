/*
 * An abstract fragment that shows a presenter's media files in one RecyclerView and implements the
 * view side of that presenter. Subclasses supply the presenter and the adapter. The adapter's
 * click callback routes each tap through the presenter: with no selection mode active it opens a
 * file, starts selecting or shows the file menu, and otherwise it toggles the file's selection.
 * The remaining overrides are what the presenter calls back to fill the list, swap its layout
 * manager, show dialogs, publish toolbar data and send events. A back press that arrives while a
 * selection mode is active resets the presenter.
 */
package convert

import extensions.hasLayoutManagerOfKind
import adapter.BaseAdapter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import delete.DeleteFileDialog
import androidx.core.view.doOnLayout
import app.fragment.sendResult
import navigation.OpenBrowserEvent
import layout.LayoutManagerSpec
import files.menu.FilesMenuDialog
import net.galvivik.helper.feature.files.base.BaseMediaPresenter
import net.galvivik.helper.feature.files.base.MediaType
import net.galvivik.helper.feature.files.entities.ClickAction
import net.galvivik.helper.databinding.FragmentMediaFilesBinding
import net.galvivik.helper.feature.imageviewer.ImageViewerActivity
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import sharing.SharingDialogFragment
import app.toolbar.ToolbarData
import app.viewmodel.MainViewModel

 /**
  * Every view method here is final, so subclasses can only change which presenter and adapter are
  * used.
  */
 abstract class MediaFilesFragment : BaseMvpFragment() , MediaFilesView {

    protected val binding by viewBinding(FragmentMediaFilesBinding::bind)
    private val viewModel: MainViewModel by activityViewModel()
    /**
     * This stays null until onViewCreated runs, and the safe calls below turn earlier list updates
     * into no-ops.
     */
    private var adapter: BaseAdapter? = null
    /**
     * Each read of these getters builds a fresh manager, which is null when the fragment has no
     * context.
     */
    private val gridLayoutManager get() = context?.let { GridLayoutManager(it, 2) }
    private val linearLayoutManager get() = context?.let { LinearLayoutManager(it) }

    abstract fun createPresenter(): BaseMediaPresenter
    abstract fun createAdapter(onItemClick: (Any, Bundle) -> Unit): BaseAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val presenter = createPresenter()
        adapter = createAdapter { item, bundle ->
            if (!presenter.isSelectable(item)) return@createAdapter

            // The position defaults to 0 when the key is absent, and it indexes presenter.items,
            // so the adapter's positions must match the presenter's list.
            val pos = bundle.getInt("item_position", 0)
            val file = presenter.items[pos]
            val selected = presenter.selectedKeys

            // Only in NONE mode does the click action matter; in every other mode any click
            // toggles the file's selection.
            if (presenter.selectionMode == BaseMediaPresenter.NONE) {
                // a missing or unknown click action counts as a plain click
                val action = bundle.getString("click_action")
                    ?.let { ClickAction.valueOf(it) } ?: ClickAction.SINGLE

                when (action) {
                    // plain click: open the file
                    ClickAction.SINGLE -> {
                        presenter.repository.setFiles(presenter.items)
                        presenter.openFile(pos)
                        // The event name depends on activeKeys: a path already in that set logs
                        // "files_file_open", and any other path logs "files_file_open_new".
                        presenter.analytics.logEvent(
                            if (presenter.activeKeys.contains(file.path)) "files_file_open"
                            else "files_file_open_new",
                            mapOf("file_format" to file.extension)
                        )
                    }

                    // long click: start selecting
                    ClickAction.LONG -> {
                        // An empty path is not added to the selection, but the mode still switches
                        // to SELECT.
                        if (file.path.isNotEmpty()) selected.add(file.path)
                        presenter.selectionMode = BaseMediaPresenter.SELECT
                        presenter.updateToolbar()
                        presenter.updateItems()
                        presenter.analytics.logEvent("files_select", emptyMap())
                    }

                    // show the file menu
                    ClickAction.MENU -> presenter.viewState.showFileInfoDialog(
                        name = file.name,
                        path = file.path,
                        extension = file.extension,
                        position = pos,
                        layoutMode = when (presenter.getMediaType()) {
                            // Each media type maps to a fixed layout code that is passed unchanged
                            // to the file menu dialog.
                            MediaType.VIDEO -> 1
                            MediaType.AUDIO -> 3
                            MediaType.IMAGES -> 2
                        }
                    )
                }
            } else {
                // remove returns true when the path was selected, so this one line toggles the
                // selection: a selected path is dropped and an unselected one is added.
                if (!selected.remove(file.path)) selected.add(file.path)
                val isOpened = file.path in presenter.activeKeys
                // Only this row is rebuilt, and the opened flag is carried over so the item keeps
                // its opened state.
                presenter.viewState.updateItem(pos, presenter.createItem(file, presenter.layoutMode, isOpened))
                presenter.updateToolbar()
                if (presenter.selectionMode == BaseMediaPresenter.CONVERT) {
                    // This counts list items whose path is selected, not the keys in the set. For
                    // example, with 2 of 5 items selected, hasSelection is true, and at 0 it is
                    // false.
                    val checkedCount = presenter.items.count { it.path in selected }
                    presenter.viewState.updateSelectionState(true, checkedCount > 0)
                }
            }
        }

        binding.apply {
            rvVideo.adapter = adapter
            // With no item animator, notifyItemChanged on a toggled row redraws it in place,
            // without a change animation.
            rvVideo.itemAnimator = null
            btnDownload.setOnClickListener { createPresenter().viewState.sendEvent(OpenBrowserEvent) }
        }
    }

    final override fun showFiles(fileItems: List<Any>) {
        // Items are set only once the list has been laid out, or at once if it already is.
        binding.rvVideo.doOnLayout { adapter?.setItems(fileItems) }
    }

    final override fun updateItem(position: Int, item: Any) {
        adapter?.run {
            // Only the single entry is replaced and only that row is notified, so the rest of the
            // list is not rebound.
            items.set(position, item)
            notifyItemChanged(position)
        }
    }

    final override fun setLayoutType(layoutType: LayoutManagerSpec) {
        // A list that already has a manager of that kind keeps it, and with it its scroll position.
        if (binding.rvVideo.hasLayoutManagerOfKind(layoutType != LayoutManagerSpec.LINEAR)) return
        binding.rvVideo.layoutManager = when (layoutType) {
            // Every spec other than LINEAR uses the grid manager. Each is new for this list, and
            // null if there is no context.
            LayoutManagerSpec.LINEAR -> linearLayoutManager
            else -> gridLayoutManager
        }
    }

    final override fun showFilesDialog(requestKey: String, paths: List<String>) {
        // Dialogs are shown in the child fragment manager with no tag, so they belong to this
        // fragment, and the request key travels with them.
        DeleteFileDialog.newInstance(requestKey, paths).show(childFragmentManager, null)
    }

    final override fun setTitleRes(titleRes: Int) {
        binding.tvEmptyTitle.setText(titleRes)
    }

    final override fun showFileInfoDialog(
        name: String,
        path: String,
        extension: String,
        position: Int,
        layoutMode: Int
    ) {
        FilesMenuDialog.newInstance(name, path, extension, position, layoutMode)
            .show(childFragmentManager, null)
    }

    final override fun showShareDialog(requestKey: String, paths: List<String>) {
        SharingDialogFragment.newInstance(requestKey, paths).show(childFragmentManager, null)
    }

    final override fun openImageViewer(position: Int) {
        context?.let {
            startActivity(
                ImageViewerActivity.Navigator.createIntent(
                    it, emptyList(), position, true
                )
            )
        }
    }

    final override fun sendToolbarData(toolbarData: ToolbarData) {
        // The toolbar data goes out as a fragment result under "request_key_files_change_toolbar",
        // and the listener registered for that key reads it under "bundle_key_file_toolbar_data".
        sendResult(
            bundleOf("bundle_key_file_toolbar_data" to toolbarData),
            "request_key_files_change_toolbar"
        )
    }

    final override fun sendEvent(event: Any) {
        // Events go to the MainViewModel scoped to the activity, so every fragment using it in
        // that activity shares this channel.
        viewModel.sendEvent(event)
    }

    final override fun setEmptyVisible(isVisible: Boolean) {
        binding.clEmptyData.isVisible = isVisible
    }

    final override fun interceptsBackPress(): Boolean {
        val presenter = createPresenter()
        // Returning true consumes the back press after leaving selection mode, while false lets
        // the default back handling run.
        return if (presenter.selectionMode != BaseMediaPresenter.NONE) {
            presenter.reset()
            true
        } else {
            false
        }
    }
}
