/*
 * Abstraction for creating UDP sockets and packets; receive packets wrap a buffer, while send
 * packets also carry a target address and port.
 */
package network.sync

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException

interface DatagramFactory {
    @Throws(SocketException::class)
    fun createSocket(): DatagramSocket
    fun createPacket(buffer: ByteArray): DatagramPacket
    fun createPacketTo(buffer:ByteArray,address: InetAddress,port:Int):DatagramPacket
}
