/*
 * Contract to resolve a host string to an InetAddress, throwing UnknownHostException on failure.
 */
package network.sync

import java.net.InetAddress
import java.net.UnknownHostException

interface HostResolver {
    @Throws(UnknownHostException::class)
    fun resolve(host: String): InetAddress
}
