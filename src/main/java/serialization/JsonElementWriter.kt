package serialization

import com.google.gson.JsonObject
import gd.a_2
import gd.f_2
import lb.d_2
import lb.e_2
import md.h_2

class JsonElementWriter(private val serializer: d_2<JsonObject>, private val internalLogger: f_2) : h_2<JsonObject> {

    /**
     * Returns false when serialization yields null; otherwise returns the writer's own result.
     */
    override fun a(writer: a_2, element: JsonObject): Boolean {
        val data = e_2.a(serializer, element, internalLogger)
        if (data != null) {
            // Only the write to the shared writer is locked; serialization runs outside the lock.
            synchronized(this) {
                return writer.a(data, null)
            }
        }
        return false
    }
}
