package filelist

import action.ClickAction
import adapter.BaseViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.example.savefromNew.R
import databinding.ItemFilesLinearBinding
import extensions.applyBackgroundColor
import extensions.applyIconColor

class LinearViewHolder internal constructor(
    parent: ViewGroup
) : BaseViewHolder(parent) {

    private object LinearBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemFilesLinearBinding {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ) = ItemFilesLinearBinding.inflate(inflater, parent, attachToParent)
    }

    private val binding by ViewBindingProperty(LinearBindingInflater)

    override fun bind(item: Any) {
        // Throws ClassCastException for anything but VideoLinearViewObject; after this line item
        // is smart-cast.
        item as VideoLinearViewObject
        with(binding) {
            applyBackgroundColor(item.backgroundColor, root)

            tvTitle.text = item.title
            tvFirstSubtitle.text = item.firstSubtitle
            tvSecondSubtitle.text = item.secondSubtitle

            ivMenu.setImageResource(item.actionIcon)
            ivMenu.applyIconColor(item.actionColor)

            // Unlike the grid holder there is no badge colour; only the new label's visibility is
            // set.
            tvNew.isVisible = item.isNew

            val transform = MultiTransformation(
                d3.j_2(),
                qf.b_2(
                    context.resources.getDimensionPixelOffset(
                        R.dimen.app_corner_radius_s
                    )
                )
            )

            // Glide ties the request to the view, so a recycled ivThumbnail drops its previous
            // load.
            Glide.with(context)
                .load(item.path)
                .transform(transform)
                .into(ivThumbnail)

            // Listeners are replaced on each bind so they capture this item; bindingPosition is
            // evaluated at click time.
            ivMenu.setOnClickListener {
                onItemClick?.invoke(
                    item,
                    bundleOf(
                        "click_action" to ClickAction.MENU.name,
                        "item_position" to bindingPosition
                    )
                )
            }

            root.setOnClickListener {
                onItemClick?.invoke(
                    item,
                    bundleOf(
                        "click_action" to ClickAction.CONTENT.name,
                        "item_position" to bindingPosition
                    )
                )
            }

            // Returning true consumes the long press, so no click is dispatched afterwards.
            root.setOnLongClickListener {
                onItemClick?.invoke(
                    item,
                    bundleOf(
                        "click_action" to ClickAction.MULTI_SELECT.name,
                        "item_position" to bindingPosition
                    )
                )
                true
            }
        }
    }
}
