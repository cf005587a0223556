/*
 * Binds the payment screen. bind casts the root to LinearLayout and finds, by id, the toolbar, the
 * checkout WebView, a loading bar and the payment-completing panel.
 */
package net.galvivik.helper.feature.subscription.enable.databinding

import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** Stand-in for the class the view-binding generator makes from activity_payment.xml. */
class ActivityPaymentBinding private constructor(
    private val rootView: LinearLayout,
    val llPaymentCompleting: LinearLayout,
    val pbLoading: ProgressBar,
    val toolbar: Toolbar,
    val wvCheckout: WebView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Arguments follow constructor order. The cast throws ClassCastException for any other
         * root type.
         */
        @JvmStatic
        fun bind(view: View) = ActivityPaymentBinding(
            view as LinearLayout, view.findViewById(R.id.ll_payment_completing), view.findViewById(R.id.pb_loading),
            view.findViewById(R.id.toolbar), view.findViewById(R.id.wv_checkout)
        )
    }
}
