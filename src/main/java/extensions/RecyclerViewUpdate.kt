package extensions

import androidx.recyclerview.widget.RecyclerView

/** Runs an adapter update and keeps the scroll position the list had before it. */
fun RecyclerView.runUpdate(block: () -> Unit) {
    val state = layoutManager?.onSaveInstanceState()
    block()
    state?.let { layoutManager?.onRestoreInstanceState(it) }
}
