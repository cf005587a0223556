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
import net.galvivik.helper.databinding.ItemFilesGridBinding

internal class FilesGridViewHolder(parent: ViewGroup) : BaseViewHolder(parent) {
    val binding by BaseViewHolder.ViewBindingDelegate(ItemFilesGridBinding::inflate)

    override fun bind(data: Any) {
        // The cast throws ClassCastException if the adapter routes any other type here.
        data as ImageGridViewObject
        with(binding) {
            applyBackgroundColor(data.backgroundColor, root)
            tvTitle.text = data.title
            tvSubtitle.text = data.firstSubtitle
            tvOwner.text = data.secondSubtitle
            ivMenu.setImageResource(data.actionIcon)
            ivMenu.setTint(data.actionColor)
            applyBackgroundColor(data.bottomBackgroundColor, clBottomInfo)
            tvNew.visibility = if (data.isNew) View.VISIBLE else View.GONE
            // CenterCrop runs before rounding, so the corners are cut on the visible cropped edge.
            val transformation = MultiTransformation(
                CenterCrop(),
                CornerRadiusTransformation(context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_s))
            )
            Glide.with(context).load(data.path)
                .transform(transformation)
                .into(clickFileContent)

            // Listeners are reset on every bind so a recycled holder reports its current item;
            // itemPosition is read at click time.
            ivMenu.setOnClickListener { dispatchClick(data, ClickAction.CLICK_MENU) }

            root.setOnClickListener {
                dispatchClick(data, ClickAction.CLICK_FILE_CONTENT)
            }
            // Returning true consumes the press so the plain click does not also fire; this
            // payload has no click_action.
            root.setOnLongClickListener {
                listener?.invoke(data, hashMapOf("item_position" to itemPosition))
                true
            }
        }
    }

    private fun dispatchClick(data: ImageGridViewObject, action: ClickAction) {
        listener?.invoke(data, hashMapOf("click_action" to action.name, "item_position" to itemPosition))
    }
}
