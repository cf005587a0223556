package app.files.adapter

import android.view.ViewGroup
import androidx.core.view.isVisible
import com.example.savefromNew.R
import d3.j_2
import d3.n_2
import zalnovel.FileFormatter
import app.adapter.BaseViewHolder

class FilesGridViewHolder(
    parent: ViewGroup,
) : BaseViewHolder(parent) {

    val binding by BaseViewHolder.ViewBindingProperty(FilesGridBindingInflater)

    /**
     * Only SearchGridViewObject reaches here through the delegate registration. Any other model
     * fails the cast.
     */
    override fun setItem(model: Any) {
        model as SearchGridViewObject

        binding.tvName.text = model.name
        binding.tvDescription.text = model.description
        binding.ivMenu.setImageResource(R.drawable.ic_app_overflow_horizontal)

        // Both branches set tint, bottom background and image visibility, because a reused holder
        // keeps whatever the previous item set.
        if (model.isVideoOrImage) {
            val transformation = u2.g_2(
                j_2(),
                qf.b_2(context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_xs))
            )
            FileFormatter.setImageTint(binding.ivMenu, R.color.files_grid_text)
            FileFormatter.setBackgroundColorRes(
                R.color.background_dimmer,
                binding.clBottomInfo
            )
            binding.ivType.isVisible = false
            binding.ivBg.isVisible = true
            // Media files preview from their own path in ivBg. Other files show the placeholder
            // resource in ivType.
            com.bumptech.glide.b_2.b(context).f(context).j(model.path).v(
                l3.h_2.u(
                    transformation
                )
            ).y(binding.ivBg)
        } else {
            binding.tvName.setTextColor(
                FileFormatter.getColorCompat(
                    context,
                    R.color.text_primary,
                )
            )
            binding.tvDescription.setTextColor(w.a_2.b(context, R.color.text_secondary))
            FileFormatter.setImageTint(binding.ivMenu, R.color.text_primary)
            FileFormatter.setBackgroundColorRes(android.R.color.transparent, binding.clBottomInfo)

            binding.ivBg.isVisible = false
            binding.ivType.let { imageView ->
                imageView.isVisible = true
                com.bumptech.glide.b_2.e(imageView.context)
                    .f(model.placeholder)
                    .q(n_2.c, j_2()).y(imageView)
            }
        }

        // clickId 0 marks the menu button and 1 the whole item. Listeners are replaced on every
        // bind, so they carry the current model.
        binding.ivMenu.setOnClickListener(
            GridItemClickListener(
                holder = this,
                item = model,
                clickId = 0,
            )
        )
        viewHolder.itemView.setOnClickListener(
            GridItemClickListener(
                holder = this,
                item = model,
                clickId = 1,
            )
        )
    }
}
