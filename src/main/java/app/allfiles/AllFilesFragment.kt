/*
 * Shows a horizontal breadcrumb row for the presenter's folder stack. Clicking a crumb cuts the
 * stack back to that folder and its parents. It then reloads files for the deepest folder and
 * refreshes the crumbs and selection mode. Back presses go to the presenter's navigateUp.
 */
package app.allfiles

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.folders.FolderAdapter
import app.folders.FolderItem
import moxy.ktx.moxyPresenter
import net.galvivik.helper.files.children.allfiles.AllFilesPresenter
import net.galvivik.helper.files.children.allfiles.BaseFilesPresenter
import org.koin.android.ext.android.get

class AllFilesFragment : AllFilesFragment2() {

    /**
     * Null until onViewCreated builds it, so showFolders before then updates no items.
     */
    private var folderAdapter: FolderAdapter? = null

    override val presenter by moxyPresenter {
        get<AllFilesPresenter>()
    }


    override fun showFolders(items: List<FolderItem>) {
        folderAdapter?.run {
            setItems(items)
            notifyDataSetChanged()
        }

        // Keeps the deepest folder, which is the last crumb, in view.
        binding.rvBreadCrumbs.scrollToPosition(items.lastIndex)
    }

    override fun interceptsBackPress() = presenter.navigateUp(true)

    override val adapter get() = folderAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvBreadCrumbs.run {

            this.adapter = FolderAdapter { item, _ ->
                val path = (item as? FolderItem)?.path ?: ""
                val folders = presenter.folders
                // Keep only the clicked folder and its parents
                val parents = folders.filter { it.path.length <= path.length }
                // Refills the presenter's own list in place, so the presenter sees the trimmed
                // stack.
                folders.clear()
                folders.addAll(parents)
                presenter.loadFiles(folders.last().path)
                presenter.onFilesChanged()
                // toList passes a snapshot, so later stack edits don't change the shown list.
                presenter.viewState.showFolders(folders.toList())
                // Selection mode is on whenever more than one crumb remains.
                presenter.viewState.setSelectionMode(folders.size > 1)
            }.apply {
                folderAdapter = this
            }

            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }
}
