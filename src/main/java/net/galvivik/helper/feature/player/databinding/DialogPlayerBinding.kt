/*
 * Holds the views of the player options dialog. inflate loads dialog_player and passes the result
 * to bind. The constructor then finds the share, speed, queue and background-listening views by
 * id, once each.
 */
package net.galvivik.helper.feature.player.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** View binding of layout dialog_player. */
class DialogPlayerBinding(private val rootView: View) : ViewBinding {
    @JvmField val tvShare: TextView = rootView.findViewById(R.id.tv_share)
    @JvmField val tvSpeed: TextView = rootView.findViewById(R.id.tv_speed)
    @JvmField val tvRemoveFromQueue: TextView = rootView.findViewById(R.id.tv_remove_from_queue)
    /**
     * The row and its checkbox are exposed as separate fields, so a caller can reach either one.
     */
    @JvmField val llBackgroundListening: View = rootView.findViewById(R.id.ll_background_listening)
    @JvmField val cbBackgroundListening: CheckBox = rootView.findViewById(R.id.cb_background_listening)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic fun bind(view: View) = DialogPlayerBinding(view)
        /**
         * The attach flag is passed straight to LayoutInflater.inflate, and whatever view it
         * returns goes to bind.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            bind(inflater.inflate(R.layout.dialog_player, parent, attach))
    }
}
