/*
 * Binds the sign-in dialog. A FrameLayout root holds cancel, sign-in and sign-in-with-email
 * buttons, a progress bar and a loading background view, all found once in bind.
 */
package net.galvivik.helper.feature.subscription.enable.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R
import com.google.android.material.button.MaterialButton

/** Stand-in for the class the view-binding generator makes from dialog_sign_in.xml. */
class DialogSignInBinding private constructor(
    private val rootView: FrameLayout,
    val btnCancel: MaterialButton,
    val btnSignIn: MaterialButton,
    val btnSignInWithEmail: MaterialButton,
    val pbLoading: ProgressBar,
    val vLoadingBg: View,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * The three buttons share a type and must follow constructor order. A root that is not a
         * FrameLayout makes the cast throw.
         */
        @JvmStatic
        fun bind(view: View) = DialogSignInBinding(
            view as FrameLayout, view.findViewById(R.id.btn_cancel), view.findViewById(R.id.btn_sign_in),
            view.findViewById(R.id.btn_sign_in_with_email), view.findViewById(R.id.pb_loading), view.findViewById(R.id.v_loading_bg)
        )
    }
}
