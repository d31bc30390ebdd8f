// Stand-in for the HTTP methods a Snowplow collector accepts.
package com.snowplowanalytics.snowplow.network

enum class HttpMethod { GET, POST }
