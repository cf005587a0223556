/*
 * Holds the speed dialog's views as seven icon and text pairs, one pair per speed option. The
 * class has no lookup code of its own, so whoever builds it must pass in every view.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding

/** View binding of layout dialog_speed, built by SpeedDialogFragment's binder. */
class DialogSpeedBinding(
    private val rootView: NestedScrollView,
    val ivSpeed025: ImageView, val ivSpeed05: ImageView, val ivSpeed075: ImageView, val ivSpeed1: ImageView,
    val ivSpeed125: ImageView, val ivSpeed15: ImageView, val ivSpeed2: ImageView,
    val tvSpeed025: TextView, val tvSpeed05: TextView, val tvSpeed075: TextView, val tvSpeed1: TextView,
    val tvSpeed125: TextView, val tvSpeed15: TextView, val tvSpeed2: TextView,
) : ViewBinding {
    /**
     * The root is the NestedScrollView the builder passed in.
     */
    override fun getRoot(): NestedScrollView = rootView
}
