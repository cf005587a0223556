/*
 * Maps a host name to another string and checks whether it is allowed.
 */
package network.policy

interface HostPolicy {
    fun mapHost(host: String): String
    fun isAllowed(host: String): Boolean
}
