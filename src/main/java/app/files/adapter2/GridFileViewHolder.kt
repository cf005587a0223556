package app.files.adapter2

import android.support.v4.media.f_2
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.adapter.BaseViewHolder
import app.databinding.ItemFilesGridBinding
import app.extensions.applyBackgroundColor
import app.extensions.applyTint
import com.example.savefromNew.R

class GridFileViewHolder(parent: ViewGroup) : BaseViewHolder(parent) {
    private val binding: ItemFilesGridBinding by BaseViewHolder.BindingDelegate(ItemFilesGridBinding::inflate)

    /**
     * Listeners are set again on every bind so they capture this item, not one left from a
     * recycled row.
     */
    override fun bind(item: Any) {
        item as GridFileViewObject
        applyBackgroundColor(item.backgroundColor, binding.root)
        binding.tvTitle.text = item.filePath
        binding.tvFirstSubtitle.text = item.firstSubtitle
        binding.tvSecondSubtitle.text = item.secondSubtitle
        binding.ivMenu.setImageResource(item.actionIcon)
        binding.ivMenu.applyTint(item.actionColor)
        applyBackgroundColor(item.bottomInfoBackgroundColor, binding.clBottomInfo)
        binding.ivType.setImageResource(R.drawable.ic_app_type_audio)
        binding.tvNew.isVisible = item.isNew

        binding.ivMenu.setOnClickListener {
            // Action codes: 1 is the menu icon, 2 a tap on the row, 3 a long press.
            onItemActionClicked(item, 1)
        }
        binding.root.setOnClickListener {
            onItemActionClicked(item, 2)
        }
        binding.root.setOnLongClickListener {
            onItemActionClicked(item, 3)
            // Consumes the long press, so no ordinary tap follows it.
            true
        }
    }

    // Reports the click with the action's name and the holder's position
    private fun onItemActionClicked(item: GridFileViewObject, action: Int) {
        itemClickListener?.invoke(item, mapOf("click_action" to f_2.f(action), "item_position" to positionOrNull()))
    }
}
