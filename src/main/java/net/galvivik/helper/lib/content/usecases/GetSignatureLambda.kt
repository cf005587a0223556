/*
 * Hashes an expiry timestamp together with signatureKey and emits the Signature fetched from the
 * status path under signatureApiUrl as the flow's single value. The same timestamp string is sent
 * alongside the hash.
 */
package net.galvivik.helper.lib.content.usecases

import android.util.Base64
import app.content.ContentResult
import java.security.MessageDigest
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.FlowCollector

internal class GetSignatureLambda(
    private val signatureKey: String,
    private val useCase: GetInfoFromYoutubeUseCase,
) : suspend (FlowCollector<GetInfoFromYoutubeUseCase.Signature>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<GetInfoFromYoutubeUseCase.Signature>) {
        // Expiry time in seconds, five minutes from now
        val timestamp = (System.currentTimeMillis().milliseconds.inWholeSeconds + 300).toString()
        // For example, a current time of 1000 seconds gives timestamp "1300" and hashed text
        // "1300/status " followed by signatureKey.
        val key = "$timestamp/status $signatureKey"
        val keyHash = MessageDigest.getInstance("MD5").let {
            // The 16-byte MD5 digest becomes 22 Base64 characters using the URL-safe alphabet,
            // with no = padding and no line breaks.
            Base64.encodeToString(
                it.digest(key.toByteArray()),
                Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE
            )
        }
        collector.emit(
            useCase.remoteDispatcher.fetchYoutubeSignature(
                useCase.signatureApiUrl + "status",
                keyHash,
                timestamp
            )
        )
    }
}
