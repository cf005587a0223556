/*
 * Presenter for a folder picker. It either moves the selected paths into the chosen folder or, in
 * change-download-path mode, only confirms a folder. The layout-type flow drives loading: its
 * first emission seeds pathStack, and every emission calls getFiles for the top entry. getFiles
 * subscribes to that folder's file flow and hands each listing to the layout coroutines.
 * updateTitle reads pathStack.last(), so calling it before the first layout emission throws on the
 * empty deque.
 */
package net.galvivik.helper.files.children.allfiles.moveto

import layout.DownloadsViewModel
import layout.LayoutType

import android.content.Context
import android.os.Bundle

import app.viewmodel.FileItem

import com.example.savefromNew.R

import android.view.MenuItem
import files.moveto.view.ClickMoveHereFunction
import files.moveto.view.FileMoveToView
import files.moveto.view.MoveFilesCoroutine
import files.moveto.view.ReportMoveResultCoroutine
import files.moveto.view.ShowLayoutCoroutine
import files.moveto.view.UpdateLayoutCoroutine
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.flatMapConcat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import moxy.MvpPresenter
import moxy.presenterScope

import interactor.FilesInteractor

import serialization.FileItemMapper

import storage.Storage

class FileMoveToPresenter(
	val context: Context,
	private val fileSystem: DownloadsViewModel,
	private val pathProvider: FilesInteractor,
	val fileProvider: Storage,
	bundle: Bundle
) : MvpPresenter<FileMoveToView>() {
	/**
	 * A missing argument yields an empty list, so the selection count below becomes 0.
	 */
	val selectedPaths = bundle.getStringArrayList("argument_paths") ?: ArrayList()
	/**
	 * Formats the count into the string resource; for example, three paths pass the argument "3".
	 * onFirstViewAttach blanks it in change-download-path mode.
	 */
	private var selectionTitle = context.getString(R.string.files_menu_selected, selectedPaths.size.toString())
	val isChangeDownloadPath = bundle.getBoolean("argument_is_change_download_path", false)

	/**
	 * Starts empty. getFiles replaces it with the resolved folder, which the new-folder menu
	 * action passes to the view.
	 */
	var currentPath = ""
	private val currentFiles = ArrayList<FileItem>()
	val pathStack = ArrayDeque<String>()
	var layoutType : LayoutType = LayoutType.LINEAR
	/**
	 * Subscription to the current folder's file flow, kept so the next getFiles call can cancel
	 * it.
	 */
	private var filesJob: Job? = null

	override fun onFirstViewAttach() {
		fileSystem.observeLayoutType().onEach {
			layoutType = it
			// This runs on every layout-type emission; only the first one pushes a path, and each
			// one reloads. In change-download-path mode with no paths, the path is empty and getFiles
			// falls back to the storage root.
			if (pathStack.isEmpty()) {
				val path = if (isChangeDownloadPath) selectedPaths.firstOrNull().orEmpty() else currentPath
				pathStack.addLast(path)
			}
			getFiles(pathStack.last())
		}.launchIn(presenterScope)
		// Picker mode swaps the confirm button label and drops the selection count from the
		// toolbar subtitle.
		if (isChangeDownloadPath) {
			viewState.showMoveButtonText(R.string.files_dialog_select)
			selectionTitle = ""
		}
		viewState.setToolbarTitle(context.getString(R.string.navigation_files), selectionTitle)
	}


	fun getFiles(path: String) {
		currentFiles.clear()
		currentPath = path
		// An empty path means the storage root: with root R, the loaded folder becomes "R/".
		// pathStack keeps the empty entry, which updateTitle also treats as the root.
		if (path.isEmpty()){
			currentPath = fileProvider.getExternalStorageRoot() + "/" + currentPath
		}
		val filesFlow = pathProvider.observeFiles(currentPath)
		// Cancelling the previous folder's subscription stops its later emissions from being added
		// to currentFiles after the switch.
		filesJob?.cancel()
		// Each listing starts its own flow. UpdateLayoutCoroutine runs on Dispatchers.IO through
		// flowOn, and each value it emits goes to ShowLayoutCoroutine in presenterScope's context.
		filesJob = filesFlow.onEach { files ->
			flow { UpdateLayoutCoroutine(this@FileMoveToPresenter, files).run(this) }
				.flowOn(Dispatchers.IO)
				.onEach { ShowLayoutCoroutine(this@FileMoveToPresenter, -1).run(it) }
				.launchIn(presenterScope)
			currentFiles.addAll(files)
		}.launchIn(presenterScope)
	}

	fun updateTitle() {
		pathStack.last().run {
			when {
				// Compares the raw stack entry, so only an empty entry or the exact root string
				// gets the generic files title. Any other folder is named by
				// FileItemMapper.getTitle.
				this.isEmpty() || this == fileProvider.getExternalStorageRoot() -> {
					viewState.setToolbarTitle(context.getString(R.string.navigation_files), selectionTitle)
				}
				else -> {
					viewState.setToolbarTitle(FileItemMapper.getTitle(context, pathStack.last()), selectionTitle)
				}
			}
		}
	}

	/**
	 * Plain alias for getFiles; it does not push onto pathStack.
	 */
	fun loadFiles(path: String) = getFiles(path)

	/** Moves the selected files into the shown folder (or stores it as the download folder), reports it and closes. */
	fun clickMoveHere() {
		// Holder for a File that is shared with MoveFilesCoroutine; it starts with no value set.
		val moveFile = Ref.ObjectRef<File>()
		// flatMapConcat handles each emission of ClickMoveHereFunction's flow one at a time. In
		// change-download-path mode the inner flow emits Unit at once without moving anything;
		// otherwise MoveFilesCoroutine produces the emissions. Each emission then runs
		// ReportMoveResultCoroutine with the same pathStack.
		ClickMoveHereFunction(this, pathStack)(Unit)
			.flatMapConcat { flow<Unit> { if (isChangeDownloadPath) emit(Unit) else MoveFilesCoroutine(this@FileMoveToPresenter, pathStack, moveFile).run(this) } }
			.onEach { ReportMoveResultCoroutine(this, pathStack).run() }
			.launchIn(presenterScope)
	}

	/**
	 * Returns true for every item, including ids not listed, so a menu click always counts as
	 * handled. The new-folder dialog gets currentPath, which carries the root prefix when the
	 * stack entry was empty.
	 */
	fun onMenuClick(item: MenuItem): Boolean {
		when (item.itemId) {
			R.id.action_close -> viewState.close()
			R.id.action_new_folder -> viewState.showCreateFolderDialog(currentPath)
		}
		return true
	}
}
