/*
 * Binds a FileListItemVisual into a list row: name, description, overflow icon, and a preview that
 * shows the file itself, cropped and rounded, for video or image files and the placeholder
 * otherwise. The menu icon and the row each get a LinearItemClickListener, with clickId 0 for the
 * menu and 1 for the row.
 */
package app.files.adapter

import android.view.ViewGroup
import com.example.savefromNew.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import adapter.BaseViewHolder

class FilesLinearViewHolder(
    parent: ViewGroup,
) : BaseViewHolder<Any>(parent) {

    val binding by BaseViewHolder.ViewBindingProperty(FilesLinearBindingInflater)

    override fun bind(model: Any) {
        // Throws ClassCastException for any other model; FilesAdapterDelegates builds this holder
        // only for FileListItemVisual.
        model as FileListItemVisual

        binding.tvName.text = model.name
        binding.tvDescription.text = model.description
        binding.ivMenu.setImageResource(R.drawable.ic_app_overflow)

        if (model.isVideoOrImage) {
            val transformation = MultiTransformation(
                CenterCrop(),
                RoundedCorners(context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_xs))
            )

            Glide.with(context).load(model.path).apply(RequestOptions.bitmapTransform(transformation)).into(binding.ivPreview)
        } else {
            Glide.with(context).load(model.placeholder).centerCrop().into(binding.ivPreview)
        }

        binding.ivMenu.setOnClickListener(
            LinearItemClickListener(
                holder = this,
                item = model,
                clickId = 0,
            )
        )
        view.setOnClickListener(
            LinearItemClickListener(
                holder = this,
                item = model,
                clickId = 1
            )
        )
    }
}
