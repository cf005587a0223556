package extensions

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Runs an adapter update and keeps the scroll position the list had before it. */
fun RecyclerView.runUpdate(block: () -> Unit) {
    val state = layoutManager?.onSaveInstanceState()
    block()
    state?.let { layoutManager?.onRestoreInstanceState(it) }
}

/** True when the list already has a layout manager of that kind (grid or not), which it keeps with its scroll position. */
fun RecyclerView.hasLayoutManagerOfKind(grid: Boolean): Boolean =
    layoutManager.let { it != null && (it is GridLayoutManager) == grid }
