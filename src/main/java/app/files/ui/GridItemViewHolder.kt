/*
 * Renders one ItemData as a grid cell and passes taps back to the adapter's listener. bind copies
 * the texts, icon, tint, backgrounds and "new" badge into the views, and loads the preview with
 * Glide. It then installs menu, click and long-click handlers, and each one calls onItemAction
 * with its own ClickAction.
 */
package app.files.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import net.galvivik.helper.databinding.ItemFilesGridBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransform
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform
import adapter.BaseViewHolder
import net.galvivik.helper.feature.files.entities.ClickAction
import com.bumptech.glide.Glide
import com.example.savefromNew.R
import zalnovel.FileFormatter

class GridItemViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {
    companion object {
        /**
         * Does nothing when no listener is attached. Otherwise the listener receives the item plus
         * a Bundle holding the action's enum name and an item_position read at click time, which
         * may be null.
         */
        fun onItemAction(
            viewHolder: GridItemViewHolder,
            item: ItemData,
            clickAction: ClickAction
        ) {
            val listener = viewHolder.listener
            if (listener != null) {
                val clickActionName = clickAction.name
                val currentPosition = viewHolder.positionOrNull()
                val extras = bundleOf(
                    "click_action" to clickActionName,
                    "item_position" to currentPosition
                )
                listener.invoke(item, extras)
            }
        }
    }

    val binding: ItemFilesGridBinding by BaseViewHolder.ViewBindingProperty(GridItemBindingInflater)

    override fun bind(item: Any) {
        // FilesTypeRegistry registers this holder for ItemData, and any other type fails this
        // cast.
        val itemData = item as ItemData
        val title = itemData.title
        val firstSubtitle = itemData.firstSubtitle
        val secondSubtitle = itemData.secondSubtitle
        val actionIcon = itemData.actionIcon
        val isNew = itemData.isNew

        FileFormatter.applyBackground(itemData.backgroundColor, this.binding.root)
        this.binding.tvTitle.text = title
        this.binding.tvFirstSubtitle.text = firstSubtitle
        this.binding.tvSecondSubtitle.text = secondSubtitle

        val ivMenu = this.binding.ivMenu
        ivMenu.setImageResource(actionIcon)

        val ivMenu2 = this.binding.ivMenu
        FileFormatter.applyTint(ivMenu2, itemData.actionColor)

        FileFormatter.applyBackground(itemData.bottomBackgroundColor, this.binding.clBottomInfo)

        // 0 and 8 are View.VISIBLE and View.GONE, so the badge takes no space when the item is not
        // new.
        this.binding.tvNew.visibility = if (isNew) 0 else 8

        val context = this.context
        // Centre crop runs before rounded corners, so the corners are cut on the cropped image.
        // The radius is resolved to whole pixels from a dimension resource.
        Glide.with(context)
            .load(itemData.path)
            .transform(
                CenterCropTransform(),
                RoundedCornersTransform(
                    context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_s)
                )
            )
            .into(this.binding.ivPreview)

        // Listeners are replaced on every bind and capture this itemData, so a recycled holder
        // reports its current item.
        this.binding.ivMenu.setOnClickListener {
            onItemAction(
                this,
                itemData,
                ClickAction.MENU
            )
        }

        this.binding.root.setOnClickListener {
            onItemAction(
                this,
                itemData,
                ClickAction.SINGLE
            )
        }

        this.binding.root.setOnLongClickListener {
            onItemAction(
                this,
                itemData,
                ClickAction.LONG
            )
            // Returning true consumes the long press, so the single-click listener does not also
            // fire.
            true
        }
    }

    private object GridItemBindingInflater : (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> ItemFilesGridBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemFilesGridBinding {
            return ItemFilesGridBinding.inflate(inflater, parent, attachToParent)
        }
    }
}
