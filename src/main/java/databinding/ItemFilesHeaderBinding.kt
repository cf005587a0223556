/*
 * Binds a list header row: a FrameLayout root holding a single title text view, created by inflate
 * or wrapped by bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** View binding of R.layout.item_files_header, shaped as a generated one. */
class ItemFilesHeaderBinding private constructor(
    private val rootView: android.widget.FrameLayout,
    @JvmField val titleView: android.widget.TextView
) : ViewBinding {
    override fun getRoot(): android.widget.FrameLayout = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): ItemFilesHeaderBinding = inflate(inflater, null, false)

        /**
         * Inflates detached, so the parent only lends layout params, then adds the view when
         * attachToParent is set and a parent exists.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemFilesHeaderBinding {
            val view = inflater.inflate(R.layout.item_files_header, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The root must be a FrameLayout, or the cast throws.
         */
        @JvmStatic fun bind(view: View): ItemFilesHeaderBinding = ItemFilesHeaderBinding(
            view as android.widget.FrameLayout,
            view.findViewById(R.id.title_view)
        )
    }
}
