package app.payment;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import net.galvivik.helper.feature.subscription.presentation.payment.PaymentActivity;

/**
 * Every kind closes the screen the same way, by routing exit through the presenter's view state
 * rather than finishing the activity directly.
 */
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
        switch (i) {
            case 0:
                KProperty<Object>[] kPropertyArr = PaymentActivity.properties;
                // The activity is null-checked only when clicked, not when the listener is built.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.getPresenter().getViewState().exit();
                return;
            default:
                KProperty<Object>[] kPropertyArr2 = PaymentActivity.properties;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.getPresenter().getViewState().exit();
                return;
        }
    }
}
