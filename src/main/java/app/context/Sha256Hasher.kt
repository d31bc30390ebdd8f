/*
 * Hashes a string's UTF-8 bytes with SHA-256 and returns the digest as lowercase hex. If the
 * algorithm is unavailable, it logs an error and returns null.
 */
package app.context

import diagnostics.TimeProvider
import logging.InternalLogger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

class Sha256Hasher : Hasher {
    override fun hash(input: String): String? {
        return try {
            val digest = MessageDigest.getInstance("SHA-256")
            val bytes = digest.run {
                update(input.toByteArray(Charsets.UTF_8))
                digest()
            }
            // Each byte becomes two hex digits, giving 64 characters, and Locale.US keeps the
            // output independent of the device locale.
            bytes.joinToString("") { "%02x".format(Locale.US, it) }
        } catch (e: NoSuchAlgorithmException) {
            TimeProvider.internalLogger().log(
                InternalLogger.Level.ERROR, InternalLogger.Category.USER,
                "Cannot generate SHA-256 hash.", e
            )
            null
        }
    }

    companion object
}
