package app.files.adapter

import adapter.BaseViewHolder
import android.view.View
import androidx.core.os.bundleOf

/**
 * A tap on a search result: clickId 0 is the row's menu button (ACTION_SHOW_MENU), any other the
 * row itself. The adapter's click handler gets the item.
 */
class GridItemClickListener(private val holder: BaseViewHolder<*>, private val item: Any, private val clickId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.listener?.invoke(item, bundleOf("ACTION_SHOW_MENU" to (clickId == 0)))
    }
}

/** The linear rows click the same way as the grid ones. */
typealias LinearItemClickListener = GridItemClickListener
