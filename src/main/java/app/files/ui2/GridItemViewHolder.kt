package app.files.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import base.BaseViewHolder
import com.example.savefromNew.R
import extensions.applyBackgroundTint
import extensions.applyTint
import net.galvivik.helper.databinding.ItemFilesGridBinding

class GridItemViewHolder(parent: ViewGroup) :
    BaseViewHolder(parent) {

    private val bindingDelegate = BaseViewHolder.ViewBindingProperty(GridBindingInflater)
    private val binding: ItemFilesGridBinding by bindingDelegate

    object GridBindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, ItemFilesGridBinding> {
        override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ItemFilesGridBinding =
            ItemFilesGridBinding.inflate(p1, p2, p3)
    }

    override fun bind(item: Any) {
        // Throws ClassCastException unless this holder is registered only for VideoGridItem.
        item as VideoGridItem

        with(binding) {
            applyBackgroundTint(item.backgroundColor, root)
            title.text = item.title
            firstSubtitle.text = item.firstSubtitle
            secondSubtitle.text = item.secondSubtitle
            ivMenu.setImageResource(item.actionIcon)
            ivMenu.applyTint(item.actionColor)
            // Only the grid layout tints its bottom info strip with the accent color.
            applyBackgroundTint(item.accentColor, clBottomInfo)
            tvNew.isVisible = item.isNew

            com.bumptech.glide.b_2.b(context).f(context)
                .j(item.path)
                .s(u2.g_2(
                    d3.j_2(), qf.b_2(context.resources.getDimensionPixelOffset(
                        R.dimen.app_corner_radius_s))
                ), true)
                .y(thumbnail)

            // Action codes are 0 for the menu icon, 1 for a tap and 2 for a long press. Each bind
            // replaces these listeners, so they capture the current item.
            ivMenu.setOnClickListener { dispatchClick(this@GridItemViewHolder, item, 0) }
            root.setOnClickListener { dispatchClick(this@GridItemViewHolder, item, 1) }
            // Returning true consumes the long press so no tap follows.
            root.setOnLongClickListener {
                dispatchClick(this@GridItemViewHolder, item, 2)
                true
            }
        }
    }

    companion object {
        // Passes the item to the click listener together with the action name and the adapter position.
        private fun dispatchClick(holder: GridItemViewHolder, item: VideoGridItem, actionCode: Int) {
            // Does nothing when no listener is set. The position is read at click time, not at
            // bind time.
            holder.clickListener?.invoke(
                item, mapOf(
                    "click_action" to android.support.v4.media.f_2.f(actionCode),
                    "item_position" to holder.itemPosition()
                )
            )
        }
    }
}
