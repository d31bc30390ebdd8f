// Stand-in for a Snowplow self-describing JSON context: the schema it follows and its data.
package com.snowplowanalytics.snowplow.payload

class SnowplowContext(val schema: String, val data: Any?)
