/*
 * Shows one FileItemGridViewObject as a grid cell and reports taps to the adapter's listener. The
 * binding comes from ViewBindingProperty, with FileGridBinder as its inflate function. bind copies
 * the view object's text and colours onto the views and loads the preview from its path through
 * Glide with a centre crop and rounded corners. It then installs click listeners that carry an
 * action code, and notifyClick sends the item with a bundle naming the action and the holder
 * position.
 */
package app.files3

import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.toolbar.ClickActionHelper
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.Glide
import com.example.savefromNew.R
import zalnovel.FileFormatter.applyTint
import extensions.getColorCompat
import zalnovel.FileFormatter.applyBackground
import adapter.BaseViewHolder

class FileGridViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {
    private val binding by BaseViewHolder.ViewBindingProperty(FileGridBinder)

    /**
     * listener?.invoke does nothing while no listener is set, so such taps are dropped.
     */
    fun notifyClick(item: FileItemGridViewObject, clickAction: Int) {
        listener?.invoke(
            item,
            bundleOf(
                "click_action" to ClickActionHelper.actionName(clickAction),
                "item_position" to positionOrNull(),
            )
        )
    }

    override fun bind(item: Any) {
        // Throws ClassCastException for any item that is not a FileItemGridViewObject.
        val viewObject = item as FileItemGridViewObject

        binding.tvTitle.text = viewObject.title
        binding.tvTitle.setTextColor(context.getColorCompat(viewObject.titleColor))
        binding.tvDescription.text = viewObject.description
        binding.tvDescription.setTextColor(context.getColorCompat(viewObject.descriptionColor))
        applyBackground(viewObject.infoColor, binding.clBottomInfo)
        applyBackground(viewObject.backgroundColor, binding.root)
        applyTint(binding.ivMenu, viewObject.titleColor)

        binding.ivType.isVisible = viewObject.isAudio
        binding.tvNew.isVisible = viewObject.isNew
        // The badge is hidden on every bind, whatever the item holds.
        binding.ivBadge.isGone = true
        val transformation = MultiTransformation(
            CenterCrop(),
            RoundedCorners(context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_s))
        )
        Glide
            .with(context)
            .load(viewObject.path)
            .transform(transformation)
            .into(binding.ivPreview)

        // Menu icon taps carry action code 0; taps anywhere else on the cell carry 1.
        binding.ivMenu.setOnClickListener(MenuItemClickListener(this, viewObject, 0))
        binding.root.setOnClickListener(MenuItemClickListener(this, viewObject, 1))
    }
}
