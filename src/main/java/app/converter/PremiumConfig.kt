package app.converter

import kotlinx.coroutines.flow.first
import network.policy.PolicyProvider

/** The Remote Config switch CheckConvertEnable reads: converting to MP3 needs the subscription (default: res/xml/firebase_config_defaults.xml). */
class PremiumConfig(private val policies: PolicyProvider) {
    suspend fun isConvertPaid() = policies.policies().first().isAllowed("is_convert_paid")
}
