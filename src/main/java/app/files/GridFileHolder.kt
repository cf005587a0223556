/*
 * Binds an AllFilesGridViewObject into the grid item views from GridInflater. bind sets the texts
 * and derives one of four selection states from the item's flags. It uses that state with
 * isVideoOrImage to choose the menu icon, its tint and the card and bottom info tints. Media items
 * then load a thumbnail from their path through Glide, and other items show their placeholder
 * icon.
 */
package app.files

import adapter.BaseViewHolder.ViewBindingProperty
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.media.ui.ClickableViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.example.savefromNew.R
import extensions.getColorCompat
import extensions.setBackgroundTint
import extensions.setTint
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class GridFileHolder(parent: ViewGroup) : ClickableViewHolder<Any>(parent) {

    val binding by ViewBindingProperty(GridInflater)

    override fun bind(item: Any) {
        // The cast throws if any other type arrives; FilesAdapterModule pairs
        // AllFilesGridViewObject with GridHolderFactory, and after the cast item is smart-cast for
        // the rest of bind.
        item as AllFilesGridViewObject
        binding.tvName.text = item.name
        binding.tvDescription.text = item.description

        // Select mode is checked before isNew, so the promotion look only appears outside select
        // mode: isSelectMode=true, isNew=true, isChecked=false gives Unselected, while
        // isSelectMode=false, isNew=true gives Promotion.
        val selectionState = when {
            item.isSelectMode && !item.isChecked -> SelectionState.Unselected
            item.isSelectMode && item.isChecked -> SelectionState.Selected

            !item.isSelectMode && item.isNew -> SelectionState.Promotion
            else -> SelectionState.Menu
        }

        val isVideoOrImage = item.isVideoOrImage
        val backgroundTintColor = item.backgroundTintColor

        when (selectionState) {
            // Normal state uses the item's own backgroundTintColor for the card; for non-media
            // items the icon ends up tinted text_primary and the bottom info area is cleared to
            // transparent.
            SelectionState.Menu -> {
                binding.ivMenu.setImageResource(R.drawable.ic_app_overflow_horizontal)
                binding.ivMenu.setTint(R.color.files_grid_text)
                setBackgroundTint(backgroundTintColor, holder.itemView)
                if (isVideoOrImage) {
                    binding.ivMenu.setTint(R.color.files_grid_text)
                    setBackgroundTint(backgroundTintColor, binding.clBottomInfo)
                } else {
                    binding.ivMenu.setTint(R.color.text_primary)
                    setBackgroundTint(android.R.color.transparent, binding.clBottomInfo)
                }
            }
            SelectionState.Promotion -> {
                binding.ivMenu.setImageResource(R.drawable.ic_app_overflow_horizontal)
                binding.ivMenu.setTint(R.color.files_grid_text)
                setBackgroundTint(backgroundTintColor, binding.root)
                if (isVideoOrImage) {
                    setBackgroundTint(backgroundTintColor, binding.clBottomInfo)
                } else {
                    setBackgroundTint(android.R.color.transparent, binding.clBottomInfo)
                }
            }
            // In select mode the card uses fixed theme colours instead of the item's tint, and
            // media items get background_dimmer on the bottom info area.
            SelectionState.Unselected -> {
                binding.ivMenu.setImageResource(R.drawable.ic_files_item_unselected)
                binding.ivMenu.setTint(R.color.files_checkbox_disable)
                setBackgroundTint(R.color.background_cards, holder.itemView)
                if (isVideoOrImage) {
                    setBackgroundTint(R.color.background_dimmer, binding.clBottomInfo)
                } else {
                    setBackgroundTint(android.R.color.transparent, binding.clBottomInfo)
                }
            }
            SelectionState.Selected -> {
                binding.ivMenu.setImageResource(R.drawable.ic_files_item_selected)
                binding.ivMenu.setTint(R.color.primary)
                setBackgroundTint(R.color.background_selected, holder.itemView)
                if (isVideoOrImage) {
                    setBackgroundTint(R.color.background_selected, binding.clBottomInfo)
                } else {
                    setBackgroundTint(android.R.color.transparent, binding.clBottomInfo)
                }
            }
        }

        // Each branch sets both text colours and the visibility of both ivType and ivBg, so the
        // result doesn't depend on what an earlier bind left in these views.
        if (isVideoOrImage) {
            binding.tvName.setTextColor(context.getColorCompat(R.color.files_grid_text))
            binding.tvDescription.setTextColor(ContextCompat.getColor(context, R.color.files_grid_text))
            binding.ivType.isVisible = false
            binding.ivBg.isVisible = true

            // Glide applies these in order: the image is center-cropped to the view first, then
            // its corners are rounded by app_corner_radius_s converted to whole pixels.
            val imageLoaderOptions = MultiTransformation(
                CenterCrop(),
                RoundedCorners(context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_s))
            )
            Glide.with(context)
                .load(item.path)
                .transform(imageLoaderOptions)
                .into(binding.ivBg)
        } else {
            binding.tvName.setTextColor(context.getColorCompat(R.color.text_primary))
            binding.tvDescription.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
            binding.ivBg.isVisible = false
            binding.ivType.isVisible = true
            binding.ivType.setImageResource(item.placeholder)
        }

        bindClickListeners(binding.root, binding.ivMenu, item)
    }
}
