// Stand-in for the Snowplow collector settings: where events would go and with which HTTP method.
package com.snowplowanalytics.snowplow.configuration

import com.snowplowanalytics.snowplow.network.HttpMethod

class Emitter(val endpoint: String, val method: HttpMethod)
