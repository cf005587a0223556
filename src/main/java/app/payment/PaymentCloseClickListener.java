/*
 * Click listener that closes the payment dialog by calling hideDialog on the view state of the
 * activity's presenter.
 */
package app.payment;

import android.view.View;


import net.galvivik.helper.feature.subscription.presentation.payment.PaymentActivity;

public final class PaymentCloseClickListener implements View.OnClickListener {
    public final int kind;
    public final PaymentActivity activity;

    public PaymentCloseClickListener(PaymentActivity paymentActivity, int i) {
        this.kind = i;
        this.activity = paymentActivity;
    }

    @Override
    public final void onClick(View it) {
        int i = this.kind;
        PaymentActivity this$0 = this.activity;
        // Both branches make the same call, so the tap ends the same way for kind 0 and for any
        // other kind.
        switch (i) {
            case 0:
                this$0.getPresenter().getViewState().hideDialog();
                return;
            default:
                this$0.getPresenter().getViewState().hideDialog();
                return;
        }
    }
}
