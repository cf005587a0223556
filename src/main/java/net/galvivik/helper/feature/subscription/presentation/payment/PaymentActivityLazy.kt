/*
 * Each invoke returns a new result of FileFormatter.create for the held PaymentActivity.
 */
package net.galvivik.helper.feature.subscription.presentation.payment

import zalnovel.FileFormatter

class PaymentActivityLazy(
    private val activity: PaymentActivity
) : () -> Any? {

    override fun invoke(): Any? = FileFormatter.create(activity)
}
