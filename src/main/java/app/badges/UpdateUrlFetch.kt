/*
 * Maps the "update_data" host through the policy and suspends until NetworkMonitor.parseUrl emits
 * its first URL for that host, which it then returns.
 */
package app.badges

import kotlinx.coroutines.flow.first
import network.policy.HostPolicy

internal class UpdateUrlFetch(
    private val flow: UpdateUrlFlow,
) : suspend (HostPolicy) -> String {
    override suspend operator fun invoke(resolved: HostPolicy): String {
        val host = resolved.mapHost("update_data")
        return flow.configSaver.parseUrl(host).first()
    }
}
