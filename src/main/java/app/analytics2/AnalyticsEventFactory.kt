/*
 * Builds the AnalyticsEvent objects for content loading and player errors. Each one is a fixed
 * event name plus a new map of snake_case keys filled straight from the string arguments. Callers
 * pass every value already formatted as text, so timestamps, load times and the connected flag are
 * stored without parsing or checks. All four events share the content_file_id, content_file_name,
 * content_file_type, timestamp and is_connected keys.
 */
package app.analytics2

object AnalyticsEventFactory {

    fun contentLoadComplete(
            contentId: String,
            contentFileName: String,
            contentFileType: String,
            timeStamp: String,
            loadTime: String,
            isConnected: String
    ): AnalyticsEvent {
        // Each call gets its own HashMap, so events never share a map, and iterating the
        // parameters does not follow the order they were put in.
        val eventParams = HashMap<String, String>()
        eventParams["content_file_id"] = contentId
        eventParams["content_file_name"] = contentFileName
        eventParams["content_file_type"] = contentFileType
        eventParams["timestamp"] = timeStamp
        eventParams["is_connected"] = isConnected
        // load_time is only part of the complete event; the started and failed events leave it
        // out.
        eventParams["load_time"] = loadTime

        return AnalyticsEvent("content_load_complete", eventParams)
    }

    fun contentLoadFailed(
            contentId: String,
            contentFileName: String,
            contentFileType: String,
            timeStamp: String,
            isConnected: String
    ): AnalyticsEvent {
        val eventParams = HashMap<String, String>()
        eventParams["content_file_id"] = contentId
        eventParams["content_file_name"] = contentFileName
        eventParams["content_file_type"] = contentFileType
        eventParams["timestamp"] = timeStamp
        eventParams["is_connected"] = isConnected

        return AnalyticsEvent("content_load_failed", eventParams)
    }

    fun contentLoadStarted(
            contentId: String,
            contentFileName: String,
            contentFileType: String,
            timeStamp: String,
            isConnected: String,
    ): AnalyticsEvent {
        val eventParams = HashMap<String, String>()
        eventParams["content_file_id"] = contentId
        eventParams["content_file_name"] = contentFileName
        eventParams["content_file_type"] = contentFileType
        eventParams["timestamp"] = timeStamp
        eventParams["is_connected"] = isConnected

        return AnalyticsEvent("content_load_started", eventParams)
    }

    fun contentPlayerError(
            contentId: String,
            contentFileName: String,
            contentFileType: String,
            timeStamp: String,
            isConnected: String,
            contentUrl: String,
            errorDescription: String,
            errorMetaData: String
    ): AnalyticsEvent {
        val eventParams = HashMap<String, String>()
        eventParams["content_file_id"] = contentId
        eventParams["content_file_name"] = contentFileName
        eventParams["content_file_type"] = contentFileType
        eventParams["timestamp"] = timeStamp
        eventParams["is_connected"] = isConnected
        // Besides the shared keys, player errors carry the URL, the error text and the metadata,
        // plus a constant error_type, so every such event is tagged CONTENT_PLAYER_ERROR.
        eventParams["content_url"] = contentUrl
        eventParams["error_description"] = errorDescription
        eventParams["error_meta_data"] = errorMetaData
        eventParams["error_type"] = "CONTENT_PLAYER_ERROR"
        return AnalyticsEvent("content_player_error", eventParams)
    }
}
