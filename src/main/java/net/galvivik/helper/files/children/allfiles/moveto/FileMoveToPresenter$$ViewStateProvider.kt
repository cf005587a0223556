/*
 * Hands Moxy a new FileMoveToViewState each time getViewState is called.
 */
package net.galvivik.helper.files.children.allfiles.moveto

import files.moveto.view.FileMoveToViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `FileMoveToPresenter$$ViewStateProvider` : ViewStateProvider() {

	override fun getViewState(): MvpViewState<out MvpView> = FileMoveToViewState()

}
