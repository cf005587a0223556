/*
 * List or grid view objects go into the adapter, which picks a holder by the item's class. Each
 * holder fills a file row and reports clicks with the item and its position.
 */
package files.moveto.adapter

import adapter.BaseAdapter
import adapter.BaseViewHolder
import adapter.ItemClickHandler
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import net.galvivik.helper.databinding.ItemFilesGridBinding
import net.galvivik.helper.databinding.ItemFilesLinearBinding

/** A row of the move-to list: a folder to enter, or a file shown for orientation. */
data class ListItemViewObject(val name: String, val extension: String, val date: Long, val path: String, val iconRes: Int, val info: String, val type: Int, val image: Boolean)

/**
 * Has the same fields as ListItemViewObject; only its class differs, and that class selects the
 * grid holder.
 */
data class GridItemViewObject(val name: String, val extension: String, val date: Long, val path: String, val iconRes: Int, val info: String, val type: Int, val image: Boolean)

class FileMoveToAdapter(listener: ItemClickHandler) : BaseAdapter(listener) {
    init {
        holderFactories.register(ListItemViewObject::class, ::ListHolder)
        holderFactories.register(GridItemViewObject::class, ::GridHolder)
    }

    class ListHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {
        private val binding by ViewBindingProperty(ItemFilesLinearBinding::inflate)

        override fun bind(item: Any) {
            // Throws ClassCastException if a grid item reaches this holder.
            item as ListItemViewObject
            binding.tvName.text = item.name
            binding.tvDescription.text = item.info
            // When image is true, Glide loads the file at path and shows iconRes until it arrives;
            // otherwise only the icon resource is shown.
            if (item.image) Glide.with(context).load(item.path).placeholder(item.iconRes).into(binding.ivIcon)
            else binding.ivIcon.setImageResource(item.iconRes)
            // The listener is set again on each bind, so a recycled holder reports its current
            // item; the position goes under bundle_key_position.
            binding.root.setOnClickListener { listener?.invoke(item, bundleOf("bundle_key_position" to positionOrNull())) }
        }
    }

    class GridHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {
        private val binding by ViewBindingProperty(ItemFilesGridBinding::inflate)

        override fun bind(item: Any) {
            item as GridItemViewObject
            binding.tvName.text = item.name
            binding.tvDescription.text = item.info
            // Works as in the list row, but the picture goes into ivType.
            if (item.image) Glide.with(context).load(item.path).placeholder(item.iconRes).into(binding.ivType)
            else binding.ivType.setImageResource(item.iconRes)
            binding.root.setOnClickListener { listener?.invoke(item, bundleOf("bundle_key_position" to positionOrNull())) }
        }
    }
}
