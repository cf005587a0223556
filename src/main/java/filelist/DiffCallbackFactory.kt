/*
 * Builds a FilesDiffCallback that compares an old and a new item list for DiffUtil.
 */
package filelist

import androidx.recyclerview.widget.DiffUtil

object DiffCallbackFactory : (List<Any>, List<Any>) -> DiffUtil.Callback {
    override fun invoke(oldItems: List<Any>, newItems: List<Any>) =
        FilesDiffCallback(oldItems, newItems)
}
