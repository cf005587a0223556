/*
 * Declares Retrofit suspend endpoints for payments. They fetch a subscription by invoice id and
 * email, create an order from a checkout URL, and create a Bluesnap order through a form post.
 */
package api

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import net.galvivik.helper.feature.subscription.domain.entities.responses.BluesnapOrder
import net.galvivik.helper.feature.subscription.domain.entities.responses.RobokassaOrder

/**
 * API for payments.
 */
interface PaymentApi {

    @GET("api/v1/subscription/{id}")
    suspend fun fetchSubscription(
        @Path("id") invoiceId: String,
        @Query("email") email: String,
    ): RobokassaOrder

    /**
     * With encoded = true, Retrofit inserts checkoutUrl as given and does not percent-encode it
     * again, so an already encoded URL passes through unchanged.
     */
    @GET("api/v1/order")
    suspend fun createOrder(
        @Query("checkoutUrl", encoded = true) checkoutUrl: String,
    ): RobokassaOrder

    @POST("api/payment/bluesnap-apk/order")
    @FormUrlEncoded
    suspend fun createBluesnapOrder(
        @Field("invoiceId") invoiceId: String,
        @Field("email") email: String,
        @Field("billing") billing: String,
    ): BluesnapOrder
}
