// Stand-in for Amazon S3, which can't be had here: the bucket that the company host's `creds/{entityId}` hands out keys
// for (`{cname}-submissions`, on loopback through stubs/server/hosts), where the app's uploader (AWS's TransferUtility)
// puts a submission's media. A PUT of an object, signed with keys the stand-in issued and not yet expired, for their
// bucket, is stored (its body unwrapped from the chunks the SDK signs it in) and answered with its MD5 as the ETag,
// which the SDK checks against what it sent.
package stubs.server

import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64

object S3 {
    fun handle(call: Call): Reply {
        val bucket = call.host.substringBefore(".s3.")
        val keyId = Regex("Credential=([^/,]+)/").find(call.header("Authorization").orEmpty())?.groupValues?.get(1)
        val creds = call.store.records.lastOrNull { it.str("kind") == "creds" && it.str("accessKeyId") == keyId }
            ?: return error(403, "InvalidAccessKeyId", "The AWS access key Id you provided does not exist in our records.")
        if (creds.get("expiration").asLong < call.store.now()) return error(400, "ExpiredToken", "The provided token has expired.")
        if (creds.str("bucket") != bucket) return error(403, "AccessDenied", "Access Denied")
        if (call.method != "PUT") return error(405, "MethodNotAllowed", "The specified method is not allowed against this resource.")
        val key = URLDecoder.decode(call.ex.requestURI.rawPath.removePrefix("/").replace("+", "%2B"), "UTF-8")
        val data = if (call.header("x-amz-content-sha256").orEmpty().startsWith("STREAMING-")) unchunk(call.raw) else call.raw
        val md5 = MessageDigest.getInstance("MD5").digest(data).joinToString("") { "%02x".format(it) }
        call.store.record("object", obj("id" to "$bucket/$key", "bucket" to bucket, "key" to key, "size" to data.size, "etag" to md5,
            "userId" to creds.str("userId"), "data" to Base64.getEncoder().encodeToString(data)))
        call.ex.responseHeaders.add("ETag", "\"$md5\"")
        return Reply(200, "", "application/xml")
    }

    /** The payload of an `aws-chunked` body: chunks of `{hex size};chunk-signature={sig}\r\n{data}\r\n`, the last one empty. */
    private fun unchunk(body: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        var at = 0
        while (at < body.size) {
            val eol = (at until body.size - 1).first { body[it] == '\r'.code.toByte() && body[it + 1] == '\n'.code.toByte() }
            val size = String(body, at, eol - at, Charsets.US_ASCII).substringBefore(';').trim().toInt(16)
            if (size == 0) break
            out.write(body, eol + 2, size)
            at = eol + 2 + size + 2
        }
        return out.toByteArray()
    }

    private fun error(status: Int, code: String, message: String) =
        Reply(status, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>$code</Code><Message>$message</Message></Error>", "application/xml")
}
