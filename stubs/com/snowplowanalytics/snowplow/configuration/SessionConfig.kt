// Stand-in for the Snowplow session settings: how long a session lasts in the foreground and in the background.
package com.snowplowanalytics.snowplow.configuration

import com.snowplowanalytics.snowplow.util.TimeDuration

class SessionConfig(val foregroundTimeout: TimeDuration, val backgroundTimeout: TimeDuration)
