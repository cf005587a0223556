package search

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.files.adapter.FileListItemVisual
import app.files.adapter.FilesAdapterDelegates
import app.files.adapter.SearchGridViewObject
import app.fragment.ResultBackHandlerFragment
import app.fragment.bindResultListeners
import app.fragment.sendEmptyResult
import app.fragment.sendResult
import app.viewmodel.FileItem
import com.example.savefromNew.R
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.koin.android.ext.android.getKoin
import databinding.FragmentFilesSearchBinding
import zalnovel.FileFormatter
import zalnovel.FileTypes
import mediaplayer.showMediaPlayerFragment
import moxy.ktx.MoxyKtxDelegate
import net.galvivik.helper.feature.imageviewer.ImageViewerActivity
import net.galvivik.helper.feature.pdf.PdfViewerActivity
import net.galvivik.helper.files.search.SearchPresenter
import search.dialog.SearchDialogFragment
import sort.SortBottomSheetDialog
import java.io.File

/**
 * Screen for searching files; the presenter drives it through the SearchView callbacks below.
 */
internal class SearchFragment :
    ResultBackHandlerFragment(R.layout.fragment_files_search),
    SearchView {

    val binding: FragmentFilesSearchBinding by viewBinding(FragmentFilesSearchBinding::bind)

    // The presenter is resolved from the DI scope with this fragment's parameters
    val presenter: SearchPresenter by MoxyKtxDelegate(
        mvpDelegate,
        SearchPresenter::class.java.name + ".presenter"
    ) {
        getKoin().get<SearchPresenter>(parameters = SearchFragmentProvider(this))
    }

    private var adapter: FilesAdapterDelegates? = null

    /**
     * Turns a tapped list or grid row into a FileItem; rows of any other type are ignored.
     */
    private class ItemClickFunction(
        private val presenter: SearchPresenter
    ) : (Any, Bundle) -> Unit {
        override fun invoke(item: Any, arg: Bundle) {
            val path: FileItem? = when (item) {
                is FileListItemVisual -> FileItem(
                    item.name,
                    item.path,
                    item.extension,
                    item.size
                )
                is SearchGridViewObject -> FileItem(
                    item.name,
                    item.path,
                    item.extension,
                    item.size
                )
                else -> null
            }
            if (path != null) {
                // With ACTION_SHOW_MENU the tap opens the item menu instead of the file; a missing
                // flag counts as false.
                if (arg.getBoolean("ACTION_SHOW_MENU", false)) {
                    presenter.viewState.showItemMenu(path.path)
                } else {
                    val file = File(path.path)
                    // A shareable URI under the app's authority, for handing the file to other
                    // apps.
                    val externalFileUri = FileTypes.getFileUri(
                        presenter.context, "com.example.savefromNew",
                        file
                    )

                    val fileUri = Uri.fromFile(File(path.path))

                    val ext = path.extension
                    if (FileTypes.isAudio(ext)) {
                        // The player gets only the search results of the same kind (audio here,
                        // video below), so the position is counted within that filtered list.
                        SearchPresenter.updateSelectionPosition(
                            presenter, path,
                            ArrayList(presenter.files.filter { FileTypes.isAudio(it.extension) })
                        )
                    } else if (FileTypes.isVideo(ext)) {
                        SearchPresenter.updateSelectionPosition(
                            presenter, path,
                            ArrayList(presenter.files.filter { FileTypes.isVideo(it.extension) })
                        )
                    } else if (FileTypes.isImage(ext)) {
                        presenter.viewState.openImage(fileUri.toString())
                    } else if (FileTypes.isPdf(ext)) {
                        presenter.viewState.openPdf(
                            path.path,
                            path.name
                        )
                    } else {
                        // Audio formats that FileTypes.isAudio does not accept; they open in an
                        // external app under an audio MIME type instead of the built-in player.
                        val listOf = listOf(
                            "flac", "ape", "wv", "mid", "tta",
                            "tak", "midi"
                        )
                        if (ext in listOf) {
                            presenter.viewState.openFile(
                                externalFileUri,
                                "audio"
                            )
                        } else {
                            presenter.viewState.openFile(
                                externalFileUri,
                                "*"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The layout manager is replaced on every call because showFolders switches the list to a
     * grid. With no context attached it becomes null.
     */
    override fun showFiles(items: List<FileListItemVisual>) {
        binding.rvSearch.layoutManager = context?.let { LinearLayoutManager(it) }
        adapter?.let {
            it.setItems(items)
            // The whole list is replaced, so a full refresh is signalled.
            it.notifyDataSetChanged()
        }
    }

    override fun openFile(uri: Uri, type: String) {
        // setDataAndType sets both the URI and the MIME type; the read-grant flag lets the
        // receiving app open the content URI.
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                uri
            ).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .setDataAndType(
                    uri, "$type/*"
                )
        )
    }

    override fun setNoticeVisible(visible: Boolean) {
        binding.tvNotice.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun setSortIcon(drawable: Drawable?) {
        binding.toolbar.menu.findItem(R.id.action_sort).icon = drawable
    }

    override fun searchCurrentText() {
        presenter.search(binding.etSearch.text.toString())
    }

    override fun showFolders(items: List<SearchGridViewObject>) {
        binding.rvSearch.layoutManager = GridLayoutManager(context, 2)
        adapter?.setItems(items)
        adapter?.notifyDataSetChanged()
    }

    override fun showFileOptions(position: Int, name: String) {
        showMediaPlayerFragment(position)
    }

    override fun openPdf(path: String, name: String) {
        val intent = Intent(activity, PdfViewerActivity::class.java)
        intent.putExtra("file_path", path)
        startActivity(intent)
    }

    override fun openImage(uri: String) {
        // Does nothing once the fragment is detached from its context.
        val context = getContext() ?: return
        val file = uri
        startActivity(
            ImageViewerActivity.Navigator.createIntent(
                context,
                listOf(file), 0,
                true
            )
        )
    }

    override fun showItemMenu(path: String) {
        val fragment = SearchDialogFragment()
        fragment.apply {
            arguments = bundleOf("argument_item_path" to path)
        }
        // The menu is a child dialog, so it shares this fragment's lifecycle.
        fragment.show(childFragmentManager, null)
    }

    override fun setDisplayTypeIcon(drawable: Drawable?) {
        binding.toolbar.menu.findItem(R.id.action_display_type).icon = drawable
    }

    override fun showSortDialog() {
        SortBottomSheetDialog().show(childFragmentManager, null)
    }

    override fun clearFragmentResult(requestKey: String) {
        sendEmptyResult(requestKey)
    }

    override fun hideKeyboard() {
        view?.let { FileFormatter.hideKeyboard(it) }
    }

    /**
     * Always reports the back press as handled after popping the parent back stack.
     */
    override fun interceptsBackPress(): Boolean {
        parentFragmentManager.popBackStack()
        return true
    }

    /**
     * The open-all-files result is cleared before the path is sent, so only the show-file result
     * remains for the parent.
     */
    override fun showFileAndClose(path: String) {
        sendEmptyResult("request_key_files_open_all_files")
        sendResult(bundleOf("result_key_search_show_file" to path), "request_key_show_file_all_files")
        parentFragmentManager.popBackStack()
    }

    override fun setSearching(isActive: Boolean) {
        val layout = binding.llSearching
        layout.visibility = if (isActive) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Old results are cleared when a search starts; nothing is cleared when it ends.
        if (isActive) {
            adapter?.setItems(emptyList())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Created here rather than at construction because the click handler needs the presenter.
        adapter = FilesAdapterDelegates(ItemClickFunction(presenter))

        val recyclerView = binding.rvSearch
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

        // The three keys are answered by FragmentResultFunction through the presenter.
        bindResultListeners {
            targets["request_key_search_sort"] = true
            targets["request_key_search_file_deleted"] = true
            targets["request_key_search_show_file"] = true
            listener = FragmentResultFunction(presenter)
        }

        val toolbar = binding.toolbar
        // The number passed with this fragment selects which handler the shared listener runs.
        toolbar.setOnMenuItemClickListener { presenter.onMenuClick(it.itemId) }
        toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
    }

    override fun initSearch() {
        val etSearch = binding.etSearch
        etSearch.requestFocus()
        etSearch.onFocusChangeListener = SearchFocusListener()

        // Emits the text on every change while the watcher is registered
        val textChangesFlow =
            callbackFlow<CharSequence?> {
                val producer = this
                val textWatcher =
                    object : TextWatcher {
                        override fun beforeTextChanged(
                            text: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                            // Runs on every edit, before the pause, so the notice and old results
                            // disappear while typing.
                            this@SearchFragment.setNoticeVisible(false)
                            this@SearchFragment.setSearching(true)
                        }

                        override fun onTextChanged(
                            text: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                            // Each new text goes straight into the flow; searching waits for the
                            // pause applied below.
                            producer.trySend(text)
                        }

                        override fun afterTextChanged(s: Editable?) {}
                    }
                etSearch.addTextChangedListener(textWatcher)
                awaitClose { etSearch.removeTextChangedListener(textWatcher) }
            }

        // Starts with the current text, then waits a second after the last change before searching
        textChangesFlow.onStart { emit(etSearch.text) }
            .debounce(1000L)
            .onEach { search -> presenter.search(search.toString()) }
            .launchIn(lifecycleScope)
    }

    companion object
}
