/*
 * Supplies HostPolicy values as a Flow for collectors to observe.
 */
package network.policy

import kotlinx.coroutines.flow.Flow

interface PolicyProvider {
    fun policies(): Flow<HostPolicy>
}
