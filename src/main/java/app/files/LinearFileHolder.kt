/*
 * Binds an AllFilesLinearViewObject into the list row from LinearInflater. bind sets the texts and
 * fills ivIcon with a Glide thumbnail for media or the placeholder otherwise. It then derives a
 * selection state from the item's flags, and that state picks the menu icon, its tint and the row
 * background. Unlike the grid holder, the row never uses the item's backgroundTintColor.
 */
package app.files

import adapter.BaseViewHolder.ViewBindingProperty
import android.view.ViewGroup
import app.media.ui.ClickableViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.example.savefromNew.R
import extensions.setBackgroundTint
import extensions.setTint
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class LinearFileHolder(parent: ViewGroup) : ClickableViewHolder<Any>(parent) {

    val binding by ViewBindingProperty(LinearInflater)

    override fun bind(item: Any) {
        item as AllFilesLinearViewObject
        binding.tvName.text = item.name
        binding.tvDescription.text = item.description

        when (item.isVideoOrImage) {
            true -> {
                val imageLoaderOptions = MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_xs))
                )
                // The placeholder stays visible while the image loads; corners are rounded by
                // app_corner_radius_xs after center-cropping.
                Glide.with(context)
                    .load(item.path)
                    .placeholder(item.placeholder)
                    .transform(imageLoaderOptions)
                    .into(binding.ivIcon)
            }

            false -> {
                // Clearing cancels any earlier Glide request on ivIcon, so a thumbnail still
                // loading for a previous item can't replace this placeholder.
                Glide.with(context).clear(binding.ivIcon)
                binding.ivIcon.setImageResource(item.placeholder)
            }
        }

        // Same precedence as the grid holder: select mode wins over isNew, so a new item shows
        // Promotion only outside select mode.
        val selectionState = when {
            item.isSelectMode && !item.isChecked -> SelectionState.Unselected
            item.isSelectMode && item.isChecked -> SelectionState.Selected

            !item.isSelectMode && item.isNew -> SelectionState.Promotion
            else -> SelectionState.Menu
        }

        val itemView = binding.root
        val imageView = binding.ivMenu
        when(selectionState) {
            SelectionState.Menu -> {
                imageView.setImageResource(R.drawable.ic_app_overflow)
                imageView.setTint(R.color.text_primary)
                setBackgroundTint(R.color.background_cards, itemView)
            }
            // Promotion and Selected share the background_selected colour and differ only in icon
            // and tint.
            SelectionState.Promotion -> {
                imageView.setImageResource(R.drawable.ic_app_overflow)
                imageView.setTint(R.color.text_primary)
                setBackgroundTint(R.color.background_selected, itemView)
            }
            SelectionState.Unselected -> {
                imageView.setImageResource(R.drawable.ic_files_item_unselected)
                imageView.setTint(R.color.files_checkbox_disable)
                setBackgroundTint(R.color.background_cards, itemView)
            }
            SelectionState.Selected -> {
                imageView.setImageResource(R.drawable.ic_files_item_selected)
                imageView.setTint(R.color.primary)
                setBackgroundTint(R.color.background_selected, itemView)
            }
        }

        bindClickListeners(binding.root, binding.ivMenu, item)
    }
}
