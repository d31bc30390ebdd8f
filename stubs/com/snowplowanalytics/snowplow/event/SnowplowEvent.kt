// Stand-in for a Snowplow structured event: category and action, the contexts sent with it and the dispatch JSON.
package com.snowplowanalytics.snowplow.event

import com.snowplowanalytics.snowplow.payload.SnowplowContext

class SnowplowEvent(val category: String, val action: String) {
    var dispatch: String? = null
    val contexts: MutableList<SnowplowContext> = mutableListOf()
}
