/*
 * A Moxy presenter with no logic of its own, bound to its view.
 */
package net.galvivik.helper.feature.removeduplicates

import removeduplicates.ui.DuplicatesInDevelopmentView
import moxy.MvpPresenter

class DuplicatesInDevelopmentPresenter : MvpPresenter<DuplicatesInDevelopmentView>()
