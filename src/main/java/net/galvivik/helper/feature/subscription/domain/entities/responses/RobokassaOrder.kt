package net.galvivik.helper.feature.subscription.domain.entities.responses

import kotlinx.serialization.Serializable

/** The payment service's answer about a Robokassa order or subscription. */
@Serializable
data class RobokassaOrder(val success: Boolean = false, val subscription: Subscription? = null) {
    @Serializable
    data class Subscription(val invoiceId: String = "", val email: String = "", val active: Boolean? = null)
}
