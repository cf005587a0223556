/*
 * Hands Moxy a new CreateFolderViewState each time getViewState is called, so that type supplies
 * the view state here.
 */
package net.galvivik.helper.files.children.allfiles.createfolder

import app.files.createfolder.CreateFolderViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `CreateNewFolderPresenter$$ViewStateProvider` : ViewStateProvider() {

	override fun getViewState(): MvpViewState<out MvpView> = CreateFolderViewState()

}
