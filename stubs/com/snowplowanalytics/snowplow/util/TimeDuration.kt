// Stand-in for a Snowplow time span: an amount and its unit.
package com.snowplowanalytics.snowplow.util

import java.util.concurrent.TimeUnit

class TimeDuration(val value: Long, val unit: TimeUnit)
