package net.galvivik.helper.feature.tooltips

import android.os.Bundle
import app.storage.ImagesRepository
import moxy.MvpPresenter
import app.player2.TooltipsView

class TooltipsPresenter(bundle: Bundle, val tooltipRepository: ImagesRepository) : MvpPresenter<TooltipsView>() {

    private val tooltipId = bundle.getString("tooltip_id", "")

    override fun onFirstViewAttach() {
        // Only the "player" id shows a tooltip; any other or missing id (default "") shows
        // nothing.
        tooltipId.takeIf { it == "player" }?.let {
            viewState.showPlayerTooltip()
        }
    }
}
