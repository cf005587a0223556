/*
 * Binds one SearchGridViewObject into a grid cell, showing the file itself as a cropped, rounded
 * background for video or image files and a type icon loaded from the placeholder for others.
 * Since holders are reused, both branches set the text colors, menu tint, bottom strip background
 * and the visibility of both image views, so nothing from a previous model stays on screen. The
 * menu icon and the whole cell each get a GridItemClickListener, told apart by clickId 0 for the
 * menu and 1 for the cell.
 */
package app.files.adapter

import android.view.ViewGroup
import androidx.core.view.isVisible
import com.example.savefromNew.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import zalnovel.FileFormatter
import adapter.BaseViewHolder

class FilesGridViewHolder(
    parent: ViewGroup,
) : BaseViewHolder<Any>(parent) {

    val binding by BaseViewHolder.ViewBindingProperty(FilesGridBindingInflater)

    override fun bind(model: Any) {
        // Throws ClassCastException for any other model; FilesAdapterDelegates builds this holder
        // only for SearchGridViewObject.
        model as SearchGridViewObject

        binding.tvName.text = model.name
        binding.tvDescription.text = model.description
        binding.ivMenu.setImageResource(R.drawable.ic_app_overflow_horizontal)

        if (model.isVideoOrImage) {
            // Crop runs before rounding, so the corners are cut from the already cropped image.
            val transformation = MultiTransformation(
                CenterCrop(),
                RoundedCorners(context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_xs))
            )
            binding.tvName.setTextColor(FileFormatter.getColorCompat(context, R.color.files_grid_text))
            binding.tvDescription.setTextColor(FileFormatter.getColorCompat(context, R.color.files_grid_text))
            FileFormatter.setImageTint(binding.ivMenu, R.color.files_grid_text)
            FileFormatter.setBackgroundColorRes(
                R.color.background_dimmer,
                binding.clBottomInfo
            )
            binding.ivType.isVisible = false
            binding.ivBg.isVisible = true
            Glide.with(context).load(model.path).apply(RequestOptions.bitmapTransform(transformation)).into(binding.ivBg)
        } else {
            binding.tvName.setTextColor(
                FileFormatter.getColorCompat(
                    context,
                    R.color.text_primary,
                )
            )
            binding.tvDescription.setTextColor(FileFormatter.getColorCompat(context, R.color.text_secondary))
            FileFormatter.setImageTint(binding.ivMenu, R.color.text_primary)
            FileFormatter.setBackgroundColorRes(android.R.color.transparent, binding.clBottomInfo)

            binding.ivBg.isVisible = false
            binding.ivType.let { imageView ->
                imageView.isVisible = true
                // placeholder is an Int, so Glide loads it as a resource id rather than a file
                // path.
                Glide.with(imageView.context).load(model.placeholder).centerCrop().into(imageView)
            }
        }

        binding.ivMenu.setOnClickListener(
            GridItemClickListener(
                holder = this,
                item = model,
                clickId = 0,
            )
        )
        view.setOnClickListener(
            GridItemClickListener(
                holder = this,
                item = model,
                clickId = 1,
            )
        )
    }
}
