/*
 * Drives a stepped tutorial. Each showStep call shows one tab, tints its dot, sets up the Got it
 * button on the last step and then advances the step counter, which is the only state. First
 * attach shows step 0, logs the tutorial start and watches the clouds feature flag.
 */
package net.galvivik.helper.browser.tutorial

import app.drm.Analytics
import feature.Feature
import feature.HasFeatureUseCase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope
import tutorial.TutorialView

class TutorialPresenter(
    private val cloudsRepository: HasFeatureUseCase,
    private val analytics: Analytics
) : MvpPresenter<TutorialView>() {

    /**
     * Index of the step that the next showStep call will display; starts at 0.
     */
    private var step: Int = 0

    override fun onFirstViewAttach() {
        showStep()
        // "sf_web" has no "gp", so this passes false and the fourth dot is hidden.
        viewState.setFourthDotVisible("sf_web".contains("gp", false))
        analytics.logEvent("tutorial_start", emptyMap())
        cloudsRepository
            .hasFeature(Feature.CLOUDS)
            .onEach { state ->
                if (!state) {
                    // This only hides the item; a later true emission does not show it again.
                    viewState.hideCloudsMenuItem()
                }
            }
            .launchIn(presenterScope)
    }

    fun showStep() {
        val isFirstStep = step == 0
        val isSecondStep = step == 1
        val isThirdStep = step == 2
        val isFourthStep = step == 3

        viewState.setTabVisibility(
            homeVisible = isFirstStep,
            downloadsVisible = isSecondStep,
            fileManagerVisible = isThirdStep,
            youtubeVisible = isFourthStep
        )

        viewState.resetDots()

        // Once step passes 3, no tab is visible and no dot gets tinted.
        when {
            isFirstStep -> viewState.tintFirstDotWhite()
            isSecondStep -> viewState.tintSecondDotWhite()
            isThirdStep -> viewState.tintThirdDotWhite()
            isFourthStep -> viewState.tintFourthDotWhite()
        }

        // The last step is the fourth one with the "gp" variant, the third one otherwise
        val isSpecificBusinessRequirement = "sf_web".contains("gp", false) && step == 3
        val isSpecificBusinessRequirement2 = !"sf_web".contains("gp", false) && step == 2

        if (isSpecificBusinessRequirement || isSpecificBusinessRequirement2) {
            viewState.setupGotItButton()
        }

        step++
    }

    fun close() = viewState.close()
}
