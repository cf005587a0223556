package net.galvivik.helper.feature.subscription.domain.entities

/** A buyer's stored subscription: the payment service's invoice id and the e-mail. */
data class Credentials(val invoiceId: String = "", val email: String = "")
