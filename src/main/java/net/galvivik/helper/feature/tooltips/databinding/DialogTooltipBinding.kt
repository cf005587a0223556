package net.galvivik.helper.feature.tooltips.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of layout dialog_tooltip, built by app.player2.ViewBindingFactory. */
class DialogTooltipBinding(private val rootView: ConstraintLayout, val clPlayerTooltip: ConstraintLayout) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
