package serialization

import com.google.gson.JsonObject
import com.datadog.android.core.internal.persistence.Serializer
import com.datadog.android.core.internal.persistence.serializeToByteArray
import com.datadog.android.v2.api.EventBatchWriter
import com.datadog.android.v2.api.InternalLogger
import com.datadog.android.v2.core.internal.storage.DataWriter

class JsonElementWriter(private val serializer: Serializer<JsonObject>, private val internalLogger: InternalLogger) : DataWriter<JsonObject> {

    /**
     * Returns false when serialization yields null; otherwise returns the writer's own result.
     */
    override fun write(writer: EventBatchWriter, element: JsonObject): Boolean {
        val data = serializer.serializeToByteArray(element, internalLogger)
        if (data != null) {
            // Only the write to the shared writer is locked; serialization runs outside the lock.
            synchronized(this) {
                return writer.write(data, null)
            }
        }
        return false
    }
}
