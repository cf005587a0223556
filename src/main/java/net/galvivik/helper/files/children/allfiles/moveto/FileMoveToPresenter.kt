package net.galvivik.helper.files.children.allfiles.moveto

import settings.DownloadsViewModel
import settings.LayoutType

import android.content.Context
import android.os.Bundle

import app.viewmodel.FileItem

import com.example.savefromNew.R

import files.moveto.view.FileMoveToView

import kotlinx.coroutines.Dispatchers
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
	private val context: Context,
	private val fileSystem: DownloadsViewModel,
	private val pathProvider: FilesInteractor,
	private val fileProvider: Storage,
	bundle: Bundle
) : MvpPresenter<FileMoveToView>() {
	/**
	 * Without the argument the list is empty, so the selection title shows a count of 0.
	 */
	private val paths = bundle.getStringArrayList("argument_paths") ?: ArrayList()
	private var selectionTitle = context.getString(R.string.files_menu_selected, paths.size.toString())
	private val isChangeDownloadPath = bundle.getBoolean("argument_is_change_download_path", false)

	private var currentPath = ""
	private val currentFiles = ArrayList<FileItem>()
	private val pathStack = ArrayDeque<String>()
	private var layoutType : LayoutType = LayoutType.LINEAR

	override fun onFirstViewAttach() {
		fileSystem.observeLayoutType().onEach {
			layoutType = it
			// This runs on every layout-type emission, so each emission pushes one more path and
			// reloads. In change-download-path mode with no paths, the path is empty and getFiles
			// falls back to the storage root.
			val path = if (isChangeDownloadPath) paths.firstOrNull().orEmpty() else currentPath
			pathStack.addLast(path)
			getFiles(path)
		}.launchIn(presenterScope)
		// This runs right after collection is launched, not after the first emission. Clearing
		// selectionTitle hides the selected-count subtitle in this mode.
		if (isChangeDownloadPath) {
			viewState.setTitleRes(R.string.files_dialog_select)
			selectionTitle = ""
		}
		viewState.setTitle(context.getString(R.string.navigation_files), selectionTitle)
	}


	fun getFiles(path: String) {
		// currentFiles is cleared only here, so every emission from this observation appends to
		// it.
		currentFiles.clear()
		currentPath = path
		if (path.isEmpty()){
			// currentPath is empty at this point, so the result is the storage root followed by a
			// trailing slash.
			currentPath = fileProvider.externalStorageRoot + "/" + currentPath
		}
		val filesFlow = pathProvider.observeFiles(currentPath)
		filesFlow.onEach { files ->
			flow { emit(files) }
				.flowOn(Dispatchers.IO)
				.onEach { viewState.showItems(it, -1) }
				.launchIn(presenterScope)
			currentFiles.addAll(files)
		}.launchIn(presenterScope)
	}

	fun updateTitle() {
		// last() throws NoSuchElementException if nothing has been pushed yet, so call this only
		// after a path is on the stack.
		pathStack.last().run {
			when {
				this.isEmpty() && this == fileProvider.externalStorageRoot -> {
					viewState.setTitle(context.getString(R.string.navigation_files), selectionTitle)
				}
				else -> {
					viewState.setTitle(FileItemMapper.getTitle(context, pathStack.last()), selectionTitle)
				}
			}
		}
	}
}
