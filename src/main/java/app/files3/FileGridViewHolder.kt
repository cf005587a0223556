package app.files3

import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.toolbar.ClickActionHelper
import bitmaptransform.CenterCropTransform
import com.bumptech.glide.Glide
import com.example.savefromNew.R
import w.ContextColorHelper
import extensions.applyBackground
import extensions.applyTint
import extensions.getColorCompat
import imagetransform.ImageTransformation
import recycler.BaseViewHolder
import roundedtransform.RoundedCornersTransform

class FileGridViewHolder(parent: ViewGroup) : BaseViewHolder(parent) {
    private val binding by BaseViewHolder.ViewBindingProperty(FileGridBinder)

    /**
     * item_position is read when the click happens, not when the holder was bound.
     */
    private fun notifyClick(item: FileItemGridViewObject, clickAction: Int) {
        onItemClick?.invoke(
            item,
            bundleOf(
                "click_action" to ClickActionHelper.toName(clickAction),
                "item_position" to itemPosition(),
            )
        )
    }

    override fun bind(item: Any) {
        // Throws ClassCastException if this holder is given any other item type.
        val viewObject = item as FileItemGridViewObject

        binding.tvTitle.text = viewObject.title
        binding.tvTitle.setTextColor(getColorCompat(context, viewObject.titleColor))
        binding.tvDescription.text = viewObject.description
        binding.tvDescription.setTextColor(ContextColorHelper.getColor(context, viewObject.descriptionColor))
        applyBackground(viewObject.infoColor, binding.clBottomInfo)
        applyBackground(viewObject.backgroundColor, binding.root)
        applyTint(binding.ivMenu, viewObject.titleColor)

        // isAudio only toggles the type icon; the preview still loads from path.
        binding.ivType.isVisible = viewObject.isAudio
        binding.tvNew.isVisible = viewObject.isNew
        // The badge is hidden on every bind, so a recycled holder never keeps it.
        binding.ivBadge.isGone = true
        // Rebuilt on each bind; the radius is a dimension resource truncated to whole pixels.
        val transformation = ImageTransformation(
            CenterCropTransform(),
            RoundedCornersTransform(context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_s))
        )
        Glide
            .with(context)
            .load(viewObject.path)
            .transform(transformation)
            .into(binding.ivPreview)

        // A menu tap sends action 1, a tap on the rest of the item sends 2.
        binding.ivMenu.setOnClickListener { notifyClick(viewObject, 1) }
        binding.root.setOnClickListener { notifyClick(viewObject, 2) }
    }
}
