/*
 * HostResolver using InetAddress.getByName, which takes a host name or an IP literal.
 */
package network.sync

import java.net.InetAddress
import java.net.UnknownHostException

class DefaultHostResolver : HostResolver {
    @Throws(UnknownHostException::class)
    override fun resolve(host: String): InetAddress {
        return InetAddress.getByName(host)
    }
}
