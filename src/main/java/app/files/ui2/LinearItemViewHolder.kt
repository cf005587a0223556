package app.files.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import base.BaseViewHolder
import com.example.savefromNew.R
import extensions.applyBackgroundTint
import extensions.applyTint
import net.galvivik.helper.databinding.ItemFilesLinearBinding

class LinearItemViewHolder(parent: ViewGroup) :
    BaseViewHolder(parent) {

    private val bindingDelegate = BaseViewHolder.ViewBindingProperty(LinearBindingInflater)
    private val binding: ItemFilesLinearBinding by bindingDelegate

    object LinearBindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, ItemFilesLinearBinding> {
        override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ItemFilesLinearBinding =
            ItemFilesLinearBinding.inflate(p1, p2, p3)
    }

    override fun bind(item: Any) {
        // Throws ClassCastException unless this holder is registered only for
        // VideoLinearViewObject.
        item as VideoLinearViewObject

        with(binding) {
            applyBackgroundTint(item.backgroundColor, root)
            title.text = item.title
            firstSubtitle.text = item.firstSubtitle
            secondSubtitle.text = item.secondSubtitle
            ivMenu.setImageResource(item.actionIcon)
            ivMenu.applyTint(item.actionColor)
            tvNew.isVisible = item.isNew

            // The corner radius is read from resources in whole pixels on each bind.
            com.bumptech.glide.b_2.b(context).f(context)
                .j(item.path)
                .s(u2.g_2(
                    d3.j_2(), qf.b_2(context.resources.getDimensionPixelOffset(
                        R.dimen.app_corner_radius_s))
                ), true)
                .y(thumbnail)

            // Codes match the grid holder: 0 for the menu icon, 1 for a tap, 2 for a long press.
            // Rebinding replaces these listeners.
            ivMenu.setOnClickListener { dispatchClick(this@LinearItemViewHolder, item, 0) }
            root.setOnClickListener { dispatchClick(this@LinearItemViewHolder, item, 1) }
            // True consumes the long press so the tap listener does not also fire.
            root.setOnLongClickListener {
                dispatchClick(this@LinearItemViewHolder, item, 2)
                true
            }
        }
    }

    companion object {
        // Passes the item to the click listener together with the action name and the adapter position.
        private fun dispatchClick(holder: LinearItemViewHolder, item: VideoLinearViewObject, actionCode: Int) {
            // Skipped when no listener is set, and the position is taken when clicked.
            holder.clickListener?.invoke(
                item, mapOf(
                    "click_action" to android.support.v4.media.f_2.f(actionCode),
                    "item_position" to holder.itemPosition()
                )
            )
        }
    }
}
