package net.galvivik.helper.files.children.allfiles.createfolder

import android.os.Bundle

import app.drm.Analytics

import app.files.createfolder.CreateFolderView

import lg.h_2

import moxy.MvpPresenter

class CreateNewFolderPresenter(
	bundle: Bundle,
	val prefs: Analytics
) : MvpPresenter<CreateFolderView>() {

	/**
	 * A missing argument yields an empty string, never null; the same applies to requestKey.
	 */
	val filePath = bundle.getString("argument_file_path").orEmpty()
	val requestKey = bundle.getString("argument_request_key").orEmpty()

	companion object {
		@JvmField
		val invalidNamePatterns = listOf(h_2("[\\W_]+"))

		// True as soon as one of the patterns matches the name
		@JvmStatic
		fun isValidName(name: String) = invalidNamePatterns.any { it.a(name) }
	}

}
