/*
 * Wires the click, long-click and button listeners for one bound item, each an ItemClickListener
 * holding this holder and that item.
 */
package app.media.ui

import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import adapter.BaseViewHolder

abstract class ClickableViewHolder<T>(parent: ViewGroup) :
    BaseViewHolder<T>(parent) {
    fun bindClickListeners(
        container: ConstraintLayout,
        button: ImageView,
        item: T,
    ) {
        // The three listeners differ only in their last argument: 0 for the button, 1 for a
        // container click and 13 for a long click.
        button.setOnClickListener(ItemClickListener(this, item, 0))
        container.setOnClickListener(ItemClickListener(this, item, 1))
        container.setOnLongClickListener(
            ItemClickListener(
                this,
                item, 13
            ),
        )
    }
}
