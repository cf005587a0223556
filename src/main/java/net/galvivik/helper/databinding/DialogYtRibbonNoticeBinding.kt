package net.galvivik.helper.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Stand-in for the class the view-binding generator makes from dialog_yt_ribbon_notice.xml. */
class DialogYtRibbonNoticeBinding(private val rootView: ConstraintLayout) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
