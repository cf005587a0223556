/*
 * Binds one sharing option row with a type icon, a title and a description. inflate always takes
 * the row root from LayoutInflater and attaches it by hand only when asked. bind then casts the
 * root and finds the three children once.
 */
package net.galvivik.helper.feature.sharing.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** View binding of R.layout.item_sharing, shaped as a generated one. */
class ItemSharingBinding private constructor(
    private val rootView: android.widget.LinearLayout,
    @JvmField val ivType: android.widget.ImageView,
    @JvmField val tvTitle: android.widget.TextView,
    @JvmField val tvDescription: android.widget.TextView
) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        /**
         * Parentless inflate: the row's XML layout params are not resolved against any parent, and
         * nothing is attached.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater): ItemSharingBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSharingBinding {
            val view = inflater.inflate(R.layout.item_sharing, parent, false)
            // A null parent attaches nothing even when attachToParent is true.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Arguments follow constructor order: icon, title, description. The cast fails with
         * ClassCastException on any other root type.
         */
        @JvmStatic fun bind(view: View): ItemSharingBinding = ItemSharingBinding(
            view as android.widget.LinearLayout,
            view.findViewById(R.id.iv_type),
            view.findViewById(R.id.tv_title),
            view.findViewById(R.id.tv_description)
        )
    }
}
