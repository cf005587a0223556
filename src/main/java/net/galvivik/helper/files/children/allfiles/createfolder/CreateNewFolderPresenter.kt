/*
 * Moxy presenter for a create-folder screen. It reads the target path and a request key from its
 * argument bundle and offers a static name check. The companion members are marked @JvmField and
 * @JvmStatic, so Java callers can use them without an instance.
 */
package net.galvivik.helper.files.children.allfiles.createfolder

import android.os.Bundle

import app.drm.Analytics

import app.files.createfolder.CreateFolderView

import moxy.MvpPresenter

class CreateNewFolderPresenter(
	bundle: Bundle,
	val analytics: Analytics
) : MvpPresenter<CreateFolderView>() {

	/**
	 * Both arguments fall back to an empty string when the key is absent, so neither property is
	 * ever null.
	 */
	val filePath = bundle.getString("argument_file_path").orEmpty()
	val requestKey = bundle.getString("argument_request_key").orEmpty()

	companion object {
		// The single pattern matches any run of characters outside A-Z, a-z and 0-9, because \W is
		// ASCII-only by default on the JVM and the underscore is added explicitly. So "docs42"
		// passes, while "my docs", "a_b" and "café" are rejected. An empty name has nothing to
		// match, so isNameInvalid("") returns false.
		@JvmField
		val invalidNamePatterns = listOf(Regex("[\\W_]+"))

		// True as soon as one of the patterns matches the name
		@JvmStatic
		fun isNameInvalid(name: String) = invalidNamePatterns.any { it.containsMatchIn(name) }
	}

}
