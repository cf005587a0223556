/*
 * Shows one FileItemLinearViewObject as a list row and reports taps to the adapter's listener, in
 * the same way as the grid holder. bind sets the text, description colour, background and new tag,
 * loads a rounded, centre-cropped preview with Glide, and installs click listeners carrying an
 * action code. notifyClick forwards that code in a bundle together with the holder position.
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
import extensions.getColorCompat
import zalnovel.FileFormatter.applyBackground
import adapter.BaseViewHolder

class FileLinearViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {
    private val binding by BaseViewHolder.ViewBindingProperty(FileLinearBinder)

    fun notifyClick(item: FileItemLinearViewObject, clickAction: Int) {
        listener?.invoke(
            item,
            bundleOf(
                "click_action" to ClickActionHelper.actionName(clickAction),
                "item_position" to positionOrNull(),
            )
        )
    }

    override fun bind(item: Any) {
        // Throws ClassCastException for any item that is not a FileItemLinearViewObject.
        val viewObject = item as FileItemLinearViewObject

        binding.tvTitle.text = viewObject.title
        binding.tvDescription.text = viewObject.description
        binding.tvDescription.setTextColor(context.getColorCompat(viewObject.descriptionColor))
        applyBackground(viewObject.backgroundColor, binding.root)
        binding.tvNew.isVisible = viewObject.isNew
        binding.ivBadge.isGone = true
        val transformation = MultiTransformation(
            CenterCrop(),
            RoundedCorners(context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_s))
        )
        // Audio items show the bundled audio type icon instead of loading their path; all other
        // items use the path as the preview.
        Glide
            .with(context)
            .load(if (viewObject.isAudio) R.drawable.ic_app_type_audio else viewObject.path)
            .transform(transformation)
            .into(binding.ivPreview)

        // Action code 0 marks a menu icon tap, and 1 marks a tap on the row.
        binding.ivMenu.setOnClickListener(TrackItemClickListener(this, viewObject, 0))
        binding.root.setOnClickListener(TrackItemClickListener(this, viewObject, 1))
    }
}
