/*
 * Renders one ImageLinearViewObject as a list row and forwards taps to the adapter's listener.
 * bind copies the fields into the views, loads the preview with Glide and installs menu, click and
 * long-click handlers. Each handler calls onItemAction with its ClickAction.
 */
package app.files.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import net.galvivik.helper.databinding.ItemFilesLinearBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransform
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform
import adapter.BaseViewHolder
import net.galvivik.helper.feature.files.entities.ClickAction
import com.bumptech.glide.Glide
import com.example.savefromNew.R
import zalnovel.FileFormatter

class LinearItemViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {
    companion object {
        /**
         * Skipped when no listener is set. The Bundle carries the action's enum name and the
         * position read at click time, which can be null.
         */
        fun onItemAction(
            viewHolder: LinearItemViewHolder,
            item: ImageLinearViewObject,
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

    val binding: ItemFilesLinearBinding by BaseViewHolder.ViewBindingProperty(LinearItemBindingInflater)

    override fun bind(item: Any) {
        // FilesTypeRegistry registers this holder for ImageLinearViewObject, and any other type
        // fails this cast.
        val itemData = item as ImageLinearViewObject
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

        // 0 and 8 are View.VISIBLE and View.GONE, so an old item's badge leaves no gap.
        this.binding.tvNew.visibility = if (isNew) 0 else 8

        val context = this.context
        // The image is cropped first and then its corners are rounded. The radius comes from a
        // dimension resource in whole pixels.
        Glide.with(context)
            .load(itemData.path)
            .transform(
                CenterCropTransform(),
                RoundedCornersTransform(
                    context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_s)
                )
            )
            .into(this.binding.ivPreview)

        // Handlers are reinstalled on each bind with this itemData captured, so a recycled row
        // never reports its previous item.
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
            // Consumes the long press so the row's click listener is not also triggered.
            true
        }
    }

    private object LinearItemBindingInflater : (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> ItemFilesLinearBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemFilesLinearBinding {
            return ItemFilesLinearBinding.inflate(inflater, parent, attachToParent)
        }
    }
}
