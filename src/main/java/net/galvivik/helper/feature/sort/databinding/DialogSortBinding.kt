/*
 * Binds the sort dialog's six options: name, date and size, each ascending and descending. Each
 * option is a text row, typed TextView despite its ll prefix, paired with a radio button. inflate
 * takes the layout root with attach false and attaches it by hand when asked. bind casts the root
 * and finds all twelve children once.
 */
package net.galvivik.helper.feature.sort.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** View binding of R.layout.dialog_sort, shaped as a generated one. */
class DialogSortBinding private constructor(
    private val rootView: android.widget.LinearLayout,
    @JvmField val llSortNameAsc: android.widget.TextView,
    @JvmField val rbSortNameAsc: android.widget.RadioButton,
    @JvmField val llSortNameDesc: android.widget.TextView,
    @JvmField val rbSortNameDesc: android.widget.RadioButton,
    @JvmField val llSortDateAsc: android.widget.TextView,
    @JvmField val rbSortDateAsc: android.widget.RadioButton,
    @JvmField val llSortDateDesc: android.widget.TextView,
    @JvmField val rbSortDateDesc: android.widget.RadioButton,
    @JvmField val llSortSizeAsc: android.widget.TextView,
    @JvmField val rbSortSizeAsc: android.widget.RadioButton,
    @JvmField val llSortSizeDesc: android.widget.TextView,
    @JvmField val rbSortSizeDesc: android.widget.RadioButton
) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        /**
         * Parentless inflate; nothing is attached.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater): DialogSortBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogSortBinding {
            val view = inflater.inflate(R.layout.dialog_sort, parent, false)
            // With a null parent, the ?. call skips attaching.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Arguments alternate row then radio, in this order: name asc, name desc, date asc, date
         * desc, size asc, size desc. Swapping two rows or two radios still compiles, so the order
         * is kept by hand.
         */
        @JvmStatic fun bind(view: View): DialogSortBinding = DialogSortBinding(
            view as android.widget.LinearLayout,
            view.findViewById(R.id.ll_sort_name_asc),
            view.findViewById(R.id.rb_sort_name_asc),
            view.findViewById(R.id.ll_sort_name_desc),
            view.findViewById(R.id.rb_sort_name_desc),
            view.findViewById(R.id.ll_sort_date_asc),
            view.findViewById(R.id.rb_sort_date_asc),
            view.findViewById(R.id.ll_sort_date_desc),
            view.findViewById(R.id.rb_sort_date_desc),
            view.findViewById(R.id.ll_sort_size_asc),
            view.findViewById(R.id.rb_sort_size_asc),
            view.findViewById(R.id.ll_sort_size_desc),
            view.findViewById(R.id.rb_sort_size_desc)
        )
    }
}
