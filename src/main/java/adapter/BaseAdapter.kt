/*
 * Looks up a holder factory by each item's exact runtime class, and the registration index is the
 * RecyclerView view type. setItems swaps the backing list in place, then either diffs old against
 * new or redraws everything. Creation and binding then go by view type and position.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KClass

/**
 * A RecyclerView adapter keyed by item class: each registered class has a holder factory. With a
 * diff callback factory, setItems dispatches the changes; otherwise it redraws all.
 */
open class BaseAdapter(private val listener: ItemClickHandler? = null) : RecyclerView.Adapter<BaseAdapter.Holder>() {
    class Holder(val base: BaseViewHolder<Any>) : RecyclerView.ViewHolder(base.view)

    /**
     * Parallel lists where index i of classes pairs with index i of factories. Lookup takes the
     * first match.
     */
    class Registry {
        internal val classes = mutableListOf<KClass<*>>()
        internal val factories = mutableListOf<(ViewGroup) -> BaseViewHolder<*>>()
        fun register(type: KClass<*>, factory: (ViewGroup) -> BaseViewHolder<*>) {
            classes += type
            factories += factory
        }
    }

    val holderFactories = Registry()
    var diffCallbackFactory: ((List<Any>, List<Any>) -> DiffUtil.Callback)? = null
    val items: MutableList<Any> = mutableListOf()

    open fun setItems(newItems: List<Any>) {
        // Copied before clearing, because items is mutated in place and the diff callback needs
        // the previous contents.
        val old = items.toList()
        items.clear()
        items.addAll(newItems)
        val factory = diffCallbackFactory
        if (factory == null) notifyDataSetChanged() else DiffUtil.calculateDiff(factory(old, items)).dispatchUpdatesTo(this)
    }

    fun submitItems(newItems: List<*>) = setItems(newItems.filterNotNull())

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        val type = items[position]::class
        // The match is on the exact class, so a subclass of a registered class is not found and
        // check throws IllegalStateException. For example, FolderItem registered first gets view
        // type 0.
        return holderFactories.classes.indexOf(type).also { check(it >= 0) { "No holder for $type" } }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val base = holderFactories.factories[viewType](parent) as BaseViewHolder<Any>
        base.listener = listener
        // This back-link is what lets positionOrNull work.
        return Holder(base).also { base.holder = it }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.base.bind(items[position])
}
