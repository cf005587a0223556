package app.folders

import adapter.BaseAdapter
import adapter.BaseViewHolder
import adapter.ItemClickHandler
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import serialization.FileItemMapper

/** The breadcrumb row of All files: one title per folder of the path; a tap returns the FolderItem. */
class FolderAdapter(listener: ItemClickHandler) : BaseAdapter(listener) {
    init {
        holderFactories.register(FolderItem::class, ::FolderViewHolder)
    }

    class FolderViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {
        private val title = TextView(context).apply { setPadding(24, 16, 24, 16) }.also { view = it }

        override fun bind(item: Any) {
            item as FolderItem
            title.text = FileItemMapper.getTitle(context, item.path) + " /"
            title.setOnClickListener { listener?.invoke(item, Bundle()) }
        }
    }
}
