package app.media.ui

import android.view.View
import androidx.core.os.bundleOf

/**
 * Clicks of a ClickableViewHolder row: mode 0 the ⋮ button (ACTION_SHOW_MENU), mode 1 the row,
 * mode 13 a long press (ACTION_LONG_CLICK); each sends the item and its position.
 */
class ItemClickListener<T>(private val holder: ClickableViewHolder<T>, private val item: T, private val mode: Int) :
    View.OnClickListener, View.OnLongClickListener {
    private fun send() {
        val position = "bundle_key_position" to holder.positionOrNull()
        holder.listener?.invoke(item as Any, when (mode) {
            0 -> bundleOf("ACTION_SHOW_MENU" to true, position)
            13 -> bundleOf("ACTION_LONG_CLICK" to true, position)
            else -> bundleOf(position)
        })
    }

    override fun onClick(v: View) = send()

    override fun onLongClick(v: View): Boolean {
        send()
        return true
    }
}
