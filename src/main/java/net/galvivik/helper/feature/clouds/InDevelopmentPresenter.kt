/*
 * Presenter with one action: goBack forwards straight to the view.
 */
package net.galvivik.helper.feature.clouds

import app.clouds.InDevelopmentView
import moxy.MvpPresenter

class InDevelopmentPresenter : MvpPresenter<InDevelopmentView>() {
    fun goBack() = viewState.goBack()
}
