package adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** The click callback of every list: the clicked item and a Bundle telling what was clicked. */
typealias ItemClickHandler = (Any, Bundle) -> Unit

/**
 * One row of a BaseAdapter. Its view is the root of the binding made by its ViewBindingProperty
 * when the holder is built; holder is the RecyclerView holder that wraps it.
 */
abstract class BaseViewHolder<T>(val parent: ViewGroup) {
    val context: Context = parent.context
    lateinit var view: View
    lateinit var holder: RecyclerView.ViewHolder
    var listener: ItemClickHandler? = null

    abstract fun bind(item: T)

    /** The adapter position of this row, or null while it has none. */
    fun positionOrNull(): Int? = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }

    class ViewBindingProperty<VB : ViewBinding>(private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) {
        operator fun provideDelegate(thisRef: BaseViewHolder<*>, property: KProperty<*>): ReadOnlyProperty<BaseViewHolder<*>, VB> {
            val binding = inflate(LayoutInflater.from(thisRef.context), thisRef.parent, false)
            thisRef.view = binding.root
            return ReadOnlyProperty { _, _ -> binding }
        }
    }
}
