/*
 * Builds ExternalHeader values either from a GraphQL grouper header, copying its key, raw type and
 * converted value, or for the learner-name widget with a fixed key and TEXT type.
 */
package unnamed

import com.caltavik.felix.widget.beans.dashboard.Value
import com.caltavik.felix.widget.beans.dashboard.getValueFromGql
import com.caltavik.felix.widget.fragment.Grouper

private const val widgetNameLearnerKey = "__widget_name_learner__"

fun fromGql(gqlHeader: Grouper.External): ExternalHeader {
    return ExternalHeader(
        key = gqlHeader.configFrag.key,
        type = gqlHeader.configFrag.type.rawValue,
        value = getValueFromGql(gqlHeader.configFrag.value),
    )
}

fun widgetLearnerName(name: String) = ExternalHeader(
    key = widgetNameLearnerKey,
    type = "TEXT",
    value = Value(name),
)
