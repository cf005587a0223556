/*
 * Decoded order reply: status and error have defaults, but result and its subscription must be
 * present for decoding to succeed.
 */
package net.galvivik.helper.feature.subscription.domain.entities.responses

import kotlinx.serialization.Serializable

@Serializable
data class BluesnapOrder(
    val status: Boolean = false,
    val result: Result,
    val error: String = "",
) {
    @Serializable
    data class Result(val subscription: Subscription) {
        @Serializable
        data class Subscription(
            val status: String = ""
        )
    }
}
