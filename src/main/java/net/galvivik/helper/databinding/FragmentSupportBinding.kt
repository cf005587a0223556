/*
 * Binds the support fragment by id under a LinearLayout root. It holds the toolbar, the mail text,
 * the copy icon and cl_purchase_description, which bind types as a TextView. The root must be a
 * LinearLayout for the cast in bind to hold.
 */
package net.galvivik.helper.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** Stand-in for the class the view-binding generator makes from fragment_support.xml. */
class FragmentSupportBinding private constructor(
    private val rootView: LinearLayout,
    val clPurchaseDescription: TextView,
    val ivCopy: ImageView,
    val toolbar: Toolbar,
    val tvMail: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentSupportBinding(
            view as LinearLayout, view.findViewById(R.id.cl_purchase_description), view.findViewById(R.id.iv_copy),
            view.findViewById(R.id.toolbar), view.findViewById(R.id.tv_mail)
        )
    }
}
