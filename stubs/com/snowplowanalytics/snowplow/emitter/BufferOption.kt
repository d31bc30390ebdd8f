// Stand-in for the Snowplow emitter's batch sizes.
package com.snowplowanalytics.snowplow.emitter

enum class BufferOption { Single, DefaultGroup, HeavyGroup }
