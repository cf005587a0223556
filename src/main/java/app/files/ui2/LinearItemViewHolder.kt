/*
 * Renders one VideoLinearViewObject as a list row and reports clicks through the holder's
 * listener. The binding comes through a delegate fed by LinearBindingInflater. bind fills the
 * text, icon, tint and new badge, and loads the preview with Glide. It then sets three listeners
 * that all route through dispatchClick, which packs the action name and adapter position into a
 * Bundle. Unlike the grid holder, it has no accent colour or bottom panel.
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
import net.galvivik.helper.databinding.ItemFilesLinearBinding

class LinearItemViewHolder(parent: ViewGroup) :
    BaseViewHolder<Any>(parent) {

    /**
     * binding is read through this delegate, which gets LinearBindingInflater as its inflate
     * function.
     */
    private val bindingDelegate = BaseViewHolder.ViewBindingProperty(LinearBindingInflater)
    private val binding: ItemFilesLinearBinding by bindingDelegate

    object LinearBindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, ItemFilesLinearBinding> {
        override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ItemFilesLinearBinding =
            ItemFilesLinearBinding.inflate(p1, p2, p3)
    }

    /**
     * Any item that is not a VideoLinearViewObject throws ClassCastException, so this holder must
     * only receive linear items, as FilesAdapter registers it.
     */
    override fun bind(item: Any) {
        item as VideoLinearViewObject

        with(binding) {
            applyBackgroundTint(item.backgroundColor, root)
            tvTitle.text = item.title
            tvFirstSubtitle.text = item.firstSubtitle
            tvSecondSubtitle.text = item.secondSubtitle
            ivMenu.setImageResource(item.actionIcon)
            ivMenu.applyTint(item.actionColor)
            tvNew.isVisible = item.isNew

            // The preview is center-cropped first, then its corners are rounded by
            // app_corner_radius_s in pixels.
            Glide.with(context).load(item.path)
                .transform(MultiTransformation(CenterCrop(), RoundedCorners(context.resources.getDimensionPixelOffset(
                        R.dimen.app_corner_radius_s))))
                .into(ivPreview)

            // The same actions as the grid holder (menu, tap, long press).
            // Rebinding replaces these listeners.
            ivMenu.setOnClickListener { dispatchClick(this@LinearItemViewHolder, item, MediaFileClickAction.MENU) }
            root.setOnClickListener { dispatchClick(this@LinearItemViewHolder, item, MediaFileClickAction.FOX) }
            root.setOnLongClickListener {
                dispatchClick(this@LinearItemViewHolder, item, MediaFileClickAction.FILE)
                // Returning true consumes the long press.
                true
            }
        }
    }

    companion object {
        // Passes the item to the click listener together with the action name and the adapter position.
        private fun dispatchClick(holder: LinearItemViewHolder, item: VideoLinearViewObject, action: MediaFileClickAction) {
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
