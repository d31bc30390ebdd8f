/*
 * Default DatagramFactory built directly on java.net sockets and packets.
 */
package network.sync

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException

class DefaultDatagramFactory :DatagramFactory{
    /**
     * Binds to any free local port.
     */
    @Throws(SocketException::class)
    override fun createSocket(): DatagramSocket {
        return DatagramSocket()
    }

    /**
     * Packets span the whole buffer, whose size caps the bytes a receive can hold.
     */
    override fun createPacket(buffer: ByteArray): DatagramPacket {
        return DatagramPacket(buffer,buffer.size)
    }

    override fun createPacketTo(
        buffer: ByteArray,
        address: InetAddress,
        port: Int
    ): DatagramPacket {
        return DatagramPacket(buffer,buffer.size,address,port)
    }
}
