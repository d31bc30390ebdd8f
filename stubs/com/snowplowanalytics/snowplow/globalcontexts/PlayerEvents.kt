// Stand-in for the Snowplow global contexts settings: the global contexts by tag.
package com.snowplowanalytics.snowplow.globalcontexts

class PlayerEvents(val contextGenerators: MutableMap<String, ContextBundle>)
