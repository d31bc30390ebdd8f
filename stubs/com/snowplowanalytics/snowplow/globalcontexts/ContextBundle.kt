// Stand-in for a Snowplow global context: the same contexts, added to every event.
package com.snowplowanalytics.snowplow.globalcontexts

import com.snowplowanalytics.snowplow.payload.SnowplowContext

class ContextBundle(val staticContexts: List<SnowplowContext>)
