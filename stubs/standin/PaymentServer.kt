// Stand-in for the payment providers' web checkout pages (BlueSnap buy-now, Robokassa) and the
// payment service's status calls (api/PaymentApi) and the geo call (api/GeoApi): a small HTTP server
// on this machine (127.0.0.1, port of the setting payment_api_url). Every buyer is unpaid unless a
// test's own call marks an e-mail as paid (PaymentServer.setPaid).
package standin

import fi.iki.elonen.NanoHTTPD
import org.json.JSONObject

class PaymentServer(port: Int = PORT) : NanoHTTPD("127.0.0.1", port) {

    override fun serve(session: IHTTPSession): Response {
        if (session.method == Method.POST) session.parseBody(HashMap())
        val q = session.parms
        val path = session.uri.trimEnd('/')
        return when {
            // Checkout pages: a paid buyer is sent back to the app's return host with the invoice.
            path == "/buynow/checkout" || path == "/billing/robokassa/checkout" -> {
                val email = paidEmail
                if (email == null) {
                    html("<html><body><h1>Checkout</h1><p>Payment not completed.</p></body></html>")
                } else {
                    newFixedLengthResponse(Response.Status.REDIRECT, MIME_HTML, "").apply {
                        addHeader("Location", "https://return.vendor.example/?invoice_id=${invoiceOf(email)}&invoiceContact_email=$email")
                    }
                }
            }
            path == "/api/payment/bluesnap-apk/order" -> json(JSONObject().put("status", true).put("result",
                JSONObject().put("subscription", JSONObject().put("status", if (isPaid(q["invoiceId"], q["email"])) "A" else "C"))))
            path.startsWith("/api/v1/subscription/") -> robokassa(path.substringAfterLast('/'), q["email"])
            path == "/api/v1/order" -> robokassa(paidEmail?.let(::invoiceOf), paidEmail)
            path == "/get_geo" -> json("\"$geo\"")
            else -> newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found")
        }
    }

    private fun robokassa(invoiceId: String?, email: String?): Response {
        val paid = isPaid(invoiceId, email)
        val order = JSONObject().put("success", paid)
        if (paid) order.put("subscription", JSONObject().put("invoiceId", invoiceId).put("email", email).put("active", true))
        return json(order)
    }

    private fun html(body: String) = newFixedLengthResponse(Response.Status.OK, MIME_HTML, body)
    private fun json(body: Any) = newFixedLengthResponse(Response.Status.OK, "application/json", body.toString())

    companion object {
        const val PORT = 8091
        @Volatile private var paidEmail: String? = null
        /** Country code the geo call answers ("" = unknown). */
        @Volatile var geo: String = ""
        private var running: PaymentServer? = null

        /** Test-only: from now on this buyer has paid (null: nobody has). */
        @JvmStatic fun setPaid(email: String?) { paidEmail = email }

        fun invoiceOf(email: String) = "SI" + Integer.toHexString(email.lowercase().hashCode())

        private fun isPaid(invoiceId: String?, email: String?) =
            email != null && email.equals(paidEmail, ignoreCase = true) && invoiceId == invoiceOf(email)

        /** Starts the server once per process. */
        @JvmStatic @Synchronized fun start(): PaymentServer =
            running ?: PaymentServer().also { it.start(SOCKET_READ_TIMEOUT, true); running = it }
    }
}
