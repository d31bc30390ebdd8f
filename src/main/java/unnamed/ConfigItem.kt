package unnamed

import com.caltavik.felix.widget.beans.dashboard.Value
import com.caltavik.felix.widget.beans.dashboard.getValueFromGql
import com.caltavik.felix.widget.fragment.ConfigFrag
import kotlinx.serialization.Serializable

/**
 * One config entry of a widget or section: a key, a type name such as BOOL, and its value.
 */
@Serializable
data class ConfigItem(
    val key: String,
    val type: String,
    val value: Value,
)

fun ConfigFrag.toConfig() = ConfigItem(
    key = key,
    type = type.rawValue,
    value = getValueFromGql(value),
)

/**
 * The widget's config fragments as config items; a null list stays null.
 */
fun List<ConfigFrag>?.getQueryFromEscapedString(): List<ConfigItem>? = this?.map { it.toConfig() }
