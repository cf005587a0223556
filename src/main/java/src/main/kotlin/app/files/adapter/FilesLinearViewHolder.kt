package app.files.adapter

import android.view.ViewGroup
import com.example.savefromNew.R
import d3.j_2
import d3.n_2
import app.adapter.BaseViewHolder

class FilesLinearViewHolder(
    parent: ViewGroup,
) : BaseViewHolder(parent) {

    val binding by BaseViewHolder.ViewBindingProperty(FilesLinearBindingInflater)

    /**
     * Expects a FileListItemVisual, as registered in FilesAdapterDelegates. Other models fail the
     * cast.
     */
    override fun setItem(model: Any) {
        model as FileListItemVisual

        binding.tvName.text = model.name
        binding.tvDescription.text = model.description
        binding.ivMenu.setImageResource(R.drawable.ic_app_overflow)

        // Media files preview from their path. Others load the placeholder resource into the same
        // view.
        if (model.isVideoOrImage) {
            val transformation = u2.g_2(
                j_2(),
                qf.b_2(context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_xs))
            )

            com.bumptech.glide.b_2.b(context).f(context)
                .j(model.path)
                .v(l3.h_2.u(transformation))
                .y(binding.ivPreview)
        } else {
            com.bumptech.glide.b_2.e(context)
                .f(model.placeholder)
                .q(n_2.c, j_2()).y(binding.ivPreview)
        }

        // clickId 0 is the menu and 1 the row. Both listeners are rebuilt on each bind for the
        // current model.
        binding.ivMenu.setOnClickListener(
            LinearItemClickListener(
                holder = this,
                item = model,
                clickId = 0,
            )
        )
        viewHolder.itemView.setOnClickListener(
            LinearItemClickListener(
                holder = this,
                item = model,
                clickId = 1
            )
        )
    }
}
