/*
 * Renders quality choices as checkable text rows built in code. A tapped row goes to the owner's
 * callback together with a Bundle that holds its position.
 */
package app.quality.adapter

import android.os.Bundle
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.example.savefromNew.R

/** A row of the quality list: "mp4 720p"; isPro rows need a subscription. */
data class QualityItem(val title: String, val isSelected: Boolean, val isPro: Boolean = false)

/** The quality list; a tap on a row calls onBind(item, bundle with "payload_position"). */
class QualityAdapter(private val onBind: (Any, Bundle) -> Unit) : RecyclerView.Adapter<QualityAdapter.Holder>() {
    /**
     * Declared as Any, but each entry must be a QualityItem, because binding casts it.
     */
    private var items: List<Any> = emptyList()

    class Holder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)

    /**
     * Replaces only the list reference; nothing here notifies the RecyclerView.
     */
    fun submit(list: List<Any>) {
        items = list
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        CheckedTextView(parent.context).apply {
            // These padding values are raw pixels, not dp.
            setPadding(32, 24, 32, 24)
            setCheckMarkDrawable(android.R.drawable.checkbox_on_background)
        }
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position] as QualityItem
        // A pro row passes its title into the quality_pro format string; other rows show the title
        // unchanged.
        holder.view.text = if (item.isPro) holder.view.context.getString(R.string.quality_pro, item.title) else item.title
        holder.view.isChecked = item.isSelected
        holder.view.setOnClickListener {
            // The position is read when the row is tapped, not when it is bound, so it stays
            // current after rows move.
            onBind(item, bundleOf("payload_position" to holder.bindingAdapterPosition))
        }
    }
}
