/*
 * Renders one VideoGridItem as a grid cell and reports clicks back through the holder's listener.
 * The binding comes through a delegate fed by GridBindingInflater. bind fills the text, icon,
 * colours and new badge, loads the preview with Glide, and sets three listeners. All three go
 * through dispatchClick, which packs the action name and the adapter position into a Bundle.
 */
package app.files.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import adapter.BaseViewHolder
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import net.galvivik.helper.files.common.MediaFileClickAction
import com.example.savefromNew.R
import extensions.setBackgroundTint as applyBackgroundTint
import extensions.setTint as applyTint
import net.galvivik.helper.databinding.ItemFilesGridBinding

class GridItemViewHolder(parent: ViewGroup) :
    BaseViewHolder<Any>(parent) {

    /**
     * binding is read through this delegate, which gets GridBindingInflater as its inflate
     * function.
     */
    private val bindingDelegate = BaseViewHolder.ViewBindingProperty(GridBindingInflater)
    private val binding: ItemFilesGridBinding by bindingDelegate

    object GridBindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, ItemFilesGridBinding> {
        override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ItemFilesGridBinding =
            ItemFilesGridBinding.inflate(p1, p2, p3)
    }

    /**
     * Any item that is not a VideoGridItem throws ClassCastException, so this holder must only
     * receive grid items, as FilesAdapter registers it.
     */
    override fun bind(item: Any) {
        item as VideoGridItem

        with(binding) {
            applyBackgroundTint(item.backgroundColor, root)
            tvTitle.text = item.title
            tvFirstSubtitle.text = item.firstSubtitle
            tvSecondSubtitle.text = item.secondSubtitle
            ivMenu.setImageResource(item.actionIcon)
            ivMenu.applyTint(item.actionColor)
            // Only the grid layout has the bottom info panel, and it takes accentColor.
            applyBackgroundTint(item.accentColor, clBottomInfo)
            tvNew.isVisible = item.isNew

            // The preview is first center-cropped, then its corners are rounded by the
            // app_corner_radius_s dimension in pixels, applied in that order.
            Glide.with(context).load(item.path)
                .transform(MultiTransformation(CenterCrop(), RoundedCorners(context.resources.getDimensionPixelOffset(
                        R.dimen.app_corner_radius_s))))
                .into(ivPreview)

            // The menu icon, a tap and a long press each send their MediaFileClickAction. Each bind
            // replaces these listeners, so they capture the current item.
            ivMenu.setOnClickListener { dispatchClick(this@GridItemViewHolder, item, MediaFileClickAction.MENU) }
            root.setOnClickListener { dispatchClick(this@GridItemViewHolder, item, MediaFileClickAction.FOX) }
            root.setOnLongClickListener {
                dispatchClick(this@GridItemViewHolder, item, MediaFileClickAction.FILE)
                // Returning true consumes the long press.
                true
            }
        }
    }

    companion object {
        // Passes the item to the click listener together with the action name and the adapter position.
        private fun dispatchClick(holder: GridItemViewHolder, item: VideoGridItem, action: MediaFileClickAction) {
            // When listener is null the click is dropped.
            holder.listener?.invoke(
                item, bundleOf(
                    "click_action" to action.name,
                    "item_position" to holder.positionOrNull()
                )
            )
        }
    }
}
