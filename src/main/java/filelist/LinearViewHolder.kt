/*
 * Shows one VideoLinearViewObject as a list row. bind writes the item's titles, action icon and
 * tint, background, new flag and rounded thumbnail into the inflated layout, then wires three
 * click handlers. Each handler reports the item to the inherited listener, together with a bundle
 * holding the click action name and position. That listener may be null, in which case clicks do
 * nothing.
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
import net.galvivik.helper.databinding.ItemFilesLinearBinding
import zalnovel.FileFormatter.applyBackground as applyBackgroundColor
import zalnovel.FileFormatter.applyTint

class LinearViewHolder internal constructor(
    parent: ViewGroup
) : BaseViewHolder<Any>(parent) {

    private object LinearBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemFilesLinearBinding {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ) = ItemFilesLinearBinding.inflate(inflater, parent, attachToParent)
    }

    private val binding by ViewBindingProperty(LinearBindingInflater)

    override fun bind(item: Any) {
        // A grid object or any other type throws ClassCastException here, so the adapter must map
        // only linear objects to this holder.
        item as VideoLinearViewObject
        with(binding) {
            applyBackgroundColor(item.backgroundColor, root)

            tvTitle.text = item.title
            tvFirstSubtitle.text = item.firstSubtitle
            tvSecondSubtitle.text = item.secondSubtitle

            ivMenu.setImageResource(item.actionIcon)
            applyTint(ivMenu, item.actionColor)

            tvNew.isVisible = item.isNew

            // CenterCrop fills the thumbnail frame first, then RoundedCorners clips it with the
            // small app radius converted to pixels.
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

            // Each bind replaces the listeners, so a recycled row reports its current item. The
            // position is looked up at click time and may be null.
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
                // True consumes the long press, so the row's plain click listener does not also
                // fire.
                true
            }
        }
    }
}
