/*
 * Shows one VideoGridViewObject as a grid cell. bind fills the inflated layout with the item's
 * text, colours, badge and thumbnail, then attaches click handlers. Each handler passes the item
 * and a bundle naming the click action and adapter position to the listener inherited from
 * BaseViewHolder.
 */
package filelist

import net.galvivik.helper.feature.files.entities.ClickAction
import adapter.BaseViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.example.savefromNew.R
import net.galvivik.helper.databinding.ItemFilesGridBinding
import zalnovel.FileFormatter.applyBackground as applyBackgroundColor
import zalnovel.FileFormatter.applyTint

class GridViewHolder internal constructor(
    parent: ViewGroup
) : BaseViewHolder<Any>(parent) {

    private object GridBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemFilesGridBinding {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ) = ItemFilesGridBinding.inflate(inflater, parent, attachToParent)
    }

    private val binding by ViewBindingProperty(GridBindingInflater)

    override fun bind(item: Any) {
        // Items of any other type fail this cast with a ClassCastException, so the adapter must
        // route only grid objects here.
        item as VideoGridViewObject
        with(binding) {
            applyBackgroundColor(item.backgroundColor, root)

            tvTitle.text = item.title
            tvFirstSubtitle.text = item.firstSubtitle
            tvSecondSubtitle.text = item.secondSubtitle

            ivMenu.setImageResource(item.actionIcon)
            applyTint(ivMenu, item.actionColor)

            // The badge colour goes to the bottom info strip, not the root. The linear holder has
            // no such step.
            applyBackgroundColor(item.badgeColor, clBottomInfo)
            tvNew.isVisible = item.isNew

            // Crop runs before rounding, so the corners are cut from the already filled frame. The
            // radius comes from a dimension resource in pixels.
            val transform = MultiTransformation(
                CenterCrop(),
                RoundedCorners(
                    context.resources.getDimensionPixelOffset(
                        R.dimen.app_corner_radius_s
                    )
                )
            )

            Glide.with(context)
                .load(item.path)
                .transform(transform)
                .into(ivThumbnail)

            // Listeners are set again on each bind, replacing ones that captured a previous item.
            // positionOrNull is read when the click happens, not at bind time.
            ivMenu.setOnClickListener {
                listener?.invoke(
                    item,
                    bundleOf(
                        "click_action" to ClickAction.MENU.name,
                        "item_position" to positionOrNull()
                    )
                )
            }

            root.setOnClickListener {
                listener?.invoke(
                    item,
                    bundleOf(
                        "click_action" to ClickAction.SINGLE.name,
                        "item_position" to positionOrNull()
                    )
                )
            }

            root.setOnLongClickListener {
                listener?.invoke(
                    item,
                    bundleOf(
                        "click_action" to ClickAction.LONG.name,
                        "item_position" to positionOrNull()
                    )
                )
                // Returning true marks the long press as handled, so no plain click follows it.
                true
            }
        }
    }
}
