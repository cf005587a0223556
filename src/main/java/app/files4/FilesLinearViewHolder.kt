package app.files4

import android.view.View
import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.extensions.applyBackgroundColor
import app.extensions.setTint
import app.transformations.CornerRadiusTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.example.savefromNew.R
import net.galvivik.helper.databinding.ItemFilesLinearBinding

internal class FilesLinearViewHolder(parent: ViewGroup) : BaseViewHolder(parent) {
    val binding by BaseViewHolder.ViewBindingDelegate(ItemFilesLinearBinding::inflate)

    override fun bind(data: Any) {
        // The cast throws ClassCastException for any type other than ImageLinearViewObject.
        data as ImageLinearViewObject
        with(binding) {
            applyBackgroundColor(data.backgroundColor, root)
            tvTitle.text = data.title
            tvSubtitle.text = data.firstSubtitle
            tvOwner.text = data.secondSubtitle
            ivMenu.setImageResource(data.actionIcon)
            ivMenu.setTint(data.actionColor)
            tvNew.visibility = if (data.isNew) View.VISIBLE else View.GONE
            // Crop first, then round, so the corners fall on the cropped image's edge.
            val transformation = MultiTransformation(
                CenterCrop(),
                CornerRadiusTransformation(context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_s))
            )
            Glide.with(context).load(data.path)
                .transform(transformation)
                .into(clickFileContent)

            // Set on every bind so a recycled row reports its current item; itemPosition is read
            // when clicked.
            ivMenu.setOnClickListener { dispatchClick(data, ClickAction.CLICK_MENU) }
            root.setOnClickListener { dispatchClick(data, ClickAction.CLICK_FILE_CONTENT) }
            // Returning true consumes the long press; unlike dispatchClick, the payload omits
            // click_action.
            root.setOnLongClickListener { listener?.invoke(data, hashMapOf("item_position" to itemPosition)); true }
        }
    }

    private fun dispatchClick(data: ImageLinearViewObject, action: ClickAction) {
        listener?.invoke(data, hashMapOf("click_action" to action.name, "item_position" to itemPosition))
    }
}
