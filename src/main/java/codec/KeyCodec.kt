package codec

import java.net.URLEncoder

/**
 * Encodes a placeholder key the way it appears URL-encoded in a request template.
 */
object KeyCodec {
    fun encode(key: String): String = URLEncoder.encode(key, Charsets.UTF_8.name())
}
