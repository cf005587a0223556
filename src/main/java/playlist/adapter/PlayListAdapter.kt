/*
 * Shows the play queue in a RecyclerView. Each row shows its file name, plus an equalizer mark
 * when it is the current track. Both the row tap and the menu tap go to the single callback with a
 * Bundle holding the row position.
 */
package playlist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.example.savefromNew.R

/**
 * Play-queue rows. A row tap reports its position; the row's menu button reports the position
 * with "action_show_menu" set.
 */
class PlayListAdapter(
    private val onLongClickAction: (SimpleFile, android.os.Bundle) -> Unit
) : RecyclerView.Adapter<PlayListAdapter.Holder>() {

    /**
     * Assigning items does not notify the adapter by itself. The caller must also call a
     * RecyclerView notify method for the rows to redraw.
     */
    var items: List<SimpleFile> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_title)
        val equalizer: View = view.findViewById(R.id.v_equalizer)
        val menu: View = view.findViewById(R.id.iv_menu)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_play_list, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.name
        holder.equalizer.isVisible = item.currentTrack
        // bindingAdapterPosition is read at click time, not bind time, so a row that has moved
        // reports where it is now. It can be RecyclerView.NO_POSITION (-1) while the row is being
        // removed.
        holder.itemView.setOnClickListener {
            onLongClickAction(item, bundleOf("item_position" to holder.bindingAdapterPosition))
        }
        holder.menu.setOnClickListener {
            // The callback tells the two taps apart only by whether "action_show_menu" is present.
            onLongClickAction(item, bundleOf("item_position" to holder.bindingAdapterPosition, "action_show_menu" to true))
        }
    }
}
