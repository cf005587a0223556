/*
 * Binds an audio linear object into the linear item layout and reports clicks to the adapter's
 * listener. The menu icon, a tap on the row and a long press on the row each send the item with a
 * bundle naming a MediaFileClickAction. Unlike the grid holder, it has no bottom info panel to
 * tint.
 */
package app.files.adapter2

import androidx.core.os.bundleOf
import android.view.ViewGroup
import androidx.core.view.isVisible
import adapter.BaseViewHolder
import net.galvivik.helper.databinding.ItemFilesLinearBinding
import extensions.setBackgroundTint as applyBackgroundColor
import extensions.setTint as applyTint
import net.galvivik.helper.files.common.MediaFileClickAction
import com.example.savefromNew.R

class LinearFileViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {
    private val binding: ItemFilesLinearBinding by BaseViewHolder.ViewBindingProperty(ItemFilesLinearBinding::inflate)

    override fun bind(item: Any) {
        // An item that is not an AudioLinearViewObject throws ClassCastException here.
        item as AudioLinearViewObject
        applyBackgroundColor(item.backgroundColor, binding.root)
        binding.tvTitle.text = item.title
        binding.tvFirstSubtitle.text = item.firstSubtitle
        binding.tvSecondSubtitle.text = item.secondSubtitle
        binding.ivMenu.setImageResource(item.actionIcon)
        binding.ivMenu.applyTint(item.actionColor)
        binding.ivType.setImageResource(R.drawable.ic_app_type_audio)
        binding.tvNew.isVisible = item.isNew

        // Set on every bind so that recycled rows report their current item.
        binding.ivMenu.setOnClickListener {
            onItemActionClicked(item, MediaFileClickAction.MENU)
        }
        binding.root.setOnClickListener {
            onItemActionClicked(item, MediaFileClickAction.FOX)
        }

        binding.root.setOnLongClickListener {
            onItemActionClicked(item, MediaFileClickAction.FILE)
            // True consumes the long press, so the row's click listener does not also fire.
            true
        }
    }

    // Reports the click with the action's name and the holder's position
    private fun onItemActionClicked(item: AudioLinearViewObject, action: MediaFileClickAction) {
        listener?.invoke(item, bundleOf("click_action" to action.name, "item_position" to positionOrNull()))
    }
}
