/*
 * Holder for a header row that sets the title from a string resource id. Any other view object
 * fails the cast in bind.
 */
package app.downloads

import adapter.BaseViewHolder
import android.view.ViewGroup
import databinding.ItemFilesHeaderBinding

class HeaderViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {
    private val binding: ItemFilesHeaderBinding by BaseViewHolder.ViewBindingProperty(ItemFilesHeaderBinding::inflate)

    override fun bind(vo: Any) {
        val item = vo as HeaderViewObject
        binding.titleView.setText(item.titleResId)
    }
}
