/*
 * Binds one grid audio item into its inflated layout and forwards menu, tap and long-press events
 * to the adapter's listener. On each event it sends the item plus a bundle holding the click
 * action name and the holder's position. It differs from the linear holder by also colouring a
 * bottom info strip.
 */
package app.filesadapter

import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import net.galvivik.helper.feature.files.entities.ClickAction
import com.example.savefromNew.R
import net.galvivik.helper.databinding.ItemFilesGridBinding
import adapter.BaseViewHolder
import zalnovel.FileFormatter.applyBackground as applyBackgroundColor
import zalnovel.FileFormatter.applyTint

internal class FilesGridViewHolder(parent: ViewGroup) :
    BaseViewHolder<Any>(parent) {


    private val binding by BaseViewHolder.ViewBindingProperty(ItemFilesGridBinding::inflate)
    override fun bind(item: Any) {
        // FilesAdapter registers this holder only for AudioGridViewObject, so any other type here
        // throws ClassCastException.
        item as AudioGridViewObject

        applyBackgroundColor(item.backgroundColor, binding.root)

        binding.tvTitle.text = item.title
        binding.tvFirstSubtitle.text = item.firstSubtitle
        binding.tvSecondSubtitle.text = item.secondSubtitle

        binding.ivMenu.setImageResource(item.actionIcon)
        applyTint(binding.ivMenu, item.actionColor)

        // The bottom strip takes its own colour, separate from the card background set above.
        applyBackgroundColor(item.bottomBackgroundColor, binding.clBottomInfo)
        binding.ivType.setImageResource(R.drawable.ic_app_type_audio)
        binding.tvNew.isVisible = item.isNew

        // Listeners are reset on every bind because holders are recycled; this replaces the
        // closures that captured the previous item.
        binding.ivMenu.setOnClickListener { onItemClick(item, ClickAction.MENU) }
        binding.root.setOnClickListener { onItemClick(item, ClickAction.SINGLE) }
        // Returning true consumes the long press, so a single-tap event is not also sent.
        binding.root.setOnLongClickListener { onItemClick(item, ClickAction.LONG); true }
    }

    /**
     * With no listener set, the click is silently dropped; receivers read the "click_action" and
     * "item_position" keys.
     */
    private fun onItemClick(item: AudioGridViewObject, action: ClickAction) {
        listener?.invoke(
            item,
            bundleOf("click_action" to action.name, "item_position" to positionOrNull())
        )
    }
}
