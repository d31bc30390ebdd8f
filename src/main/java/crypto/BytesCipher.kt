/*
 * Interface with paired encrypt and decrypt operations on whole byte arrays.
 */
package crypto

interface BytesCipher {
    fun encrypt(data: ByteArray): ByteArray
    fun decrypt(data:ByteArray):ByteArray
}
