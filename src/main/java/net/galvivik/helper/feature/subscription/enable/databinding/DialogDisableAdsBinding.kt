/*
 * Binds the disable-ads dialog's three buttons, for continuing with ads, disabling ads and signing
 * in. They sit under a LinearLayout root and are found by id once in bind.
 */
package net.galvivik.helper.feature.subscription.enable.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R
import com.google.android.material.button.MaterialButton

/** Stand-in for the class the view-binding generator makes from dialog_disable_ads.xml. */
class DialogDisableAdsBinding private constructor(
    private val rootView: LinearLayout,
    val btnContinueWithAds: MaterialButton,
    val btnDisableAds: MaterialButton,
    val btnSignIn: MaterialButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * All three MaterialButton arguments share a type, so only their order against the
         * constructor keeps them from being mixed up.
         */
        @JvmStatic
        fun bind(view: View) = DialogDisableAdsBinding(
            view as LinearLayout, view.findViewById(R.id.btn_continue_with_ads),
            view.findViewById(R.id.btn_disable_ads), view.findViewById(R.id.btn_sign_in)
        )
    }
}
