/*
 * Binding for the subscription prices dialog, which combines native paywall controls (prices,
 * month buttons, agreement checkbox, continue, sign-in and free-download buttons) with a WebView
 * paywall. There is no inflate(), so the caller inflates the layout and passes its root to bind().
 * bind() casts that root to ScrollView and finds each child by id. groupDefaultPaywall is a
 * ConstraintLayout Group, so setting its visibility shows or hides all of its referenced views
 * together.
 */
package databinding

import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R
import com.google.android.material.button.MaterialButton

/** Stand-in for the class the view-binding generator makes from dialog_subscription_prices.xml. */
class DialogSubscriptionPricesBinding private constructor(
    private val rootView: ScrollView,
    val btnContinue: MaterialButton,
    val btnContinueWithRegularVersion: MaterialButton,
    val btnFreeDownload: MaterialButton,
    val btnSignIn: MaterialButton,
    val cbAgreement: CheckBox,
    val clAgreement: ConstraintLayout,
    val groupDefaultPaywall: Group,
    val ivClose: ImageView,
    val llMonthsButtons: LinearLayout,
    val tvAgreement: TextView,
    val tvAgreementHint: TextView,
    val tvDiscountPrice: TextView,
    val tvOneMonth: TextView,
    val tvOr: TextView,
    val tvPrice: TextView,
    val tvSixMonths: TextView,
    val tvWatchAds: TextView,
    val wvPaywall: WebView,
) : ViewBinding {
    /**
     * Returns the same ScrollView that was given to bind().
     */
    override fun getRoot(): ScrollView = rootView

    companion object {
        /**
         * Arguments must follow the constructor's parameter order. A root that is not a ScrollView
         * makes the cast throw ClassCastException.
         */
        @JvmStatic
        fun bind(v: View) = DialogSubscriptionPricesBinding(
            v as ScrollView, v.findViewById(R.id.btn_continue), v.findViewById(R.id.btn_continue_with_regular_version),
            v.findViewById(R.id.btn_free_download), v.findViewById(R.id.btn_sign_in), v.findViewById(R.id.cb_agreement),
            v.findViewById(R.id.cl_agreement), v.findViewById(R.id.group_default_paywall), v.findViewById(R.id.iv_close),
            v.findViewById(R.id.ll_months_buttons), v.findViewById(R.id.tv_agreement), v.findViewById(R.id.tv_agreement_hint),
            v.findViewById(R.id.tv_discount_price), v.findViewById(R.id.tv_one_month), v.findViewById(R.id.tv_or),
            v.findViewById(R.id.tv_price), v.findViewById(R.id.tv_six_months), v.findViewById(R.id.tv_watch_ads),
            v.findViewById(R.id.wv_paywall)
        )
    }
}
