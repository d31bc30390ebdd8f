// Stand-in for the Snowplow emitter settings: how many events are sent together.
package com.snowplowanalytics.snowplow.configuration

import com.snowplowanalytics.snowplow.emitter.BufferOption

class BufferOptionBuilder {
    var bufferOption: BufferOption = BufferOption.DefaultGroup; private set

    fun bufferOption(option: BufferOption) = apply { bufferOption = option }
}
