/*
 * Lists found media as rows with an icon, a title and a checkbox. Each tap reports the row's
 * position to the owner's callback, and assigning a new list redraws every row.
 */
package chooser

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.items.Item
import com.example.savefromNew.R

/** The chooser's list of found media; a tap toggles the row. */
class ChooserAdapter(private val onClick: (Int) -> Unit) : RecyclerView.Adapter<ChooserAdapter.Holder>() {
    /**
     * Every entry must be an Item, because binding casts it. Each assignment calls
     * notifyDataSetChanged, so all rows rebind even when only one of them changed.
     */
    var items: List<Any> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_icon)
        val title: TextView = view.findViewById(R.id.tv_title)
        val check: CheckBox = view.findViewById(R.id.cb_selected)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_chooser, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position] as Item
        holder.icon.setImageResource(item.iconRes)
        // item.background is a drawable resource id, applied to the whole row.
        holder.itemView.setBackgroundResource(item.background)
        holder.title.text = item.title
        holder.check.isChecked = item.selected
        // The position is read at tap time, so it matches the current list order.
        holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition) }
    }
}
