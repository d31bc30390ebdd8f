/*
 * Serializable key, type and value triple describing one external header, built from a GraphQL
 * header or directly.
 */
package unnamed

import com.caltavik.felix.widget.beans.dashboard.Value
import kotlinx.serialization.Serializable

@Serializable
data class ExternalHeader(
    val key: String,
    val type: String,
    val value: Value,
)
