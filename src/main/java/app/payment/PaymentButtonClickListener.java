/*
 * Click listener for the payment screen that hides the dialog through the view state of the
 * activity's presenter, unless it was built with finished set.
 */
package app.payment;

import android.view.View;


import net.galvivik.helper.feature.subscription.presentation.payment.PaymentActivity;

public final class PaymentButtonClickListener implements View.OnClickListener {
    public final boolean finished;
    public final PaymentActivity activity;

    public PaymentButtonClickListener(boolean z, PaymentActivity paymentActivity) {
        this.finished = z;
        this.activity = paymentActivity;
    }

    @Override
    public final void onClick(View it) {
        PaymentActivity this$0 = this.activity;
        // When finished is true, the tap does nothing.
        if (!finished) {
            this$0.getPresenter().getViewState().hideDialog();
        }
    }
}
