/*
 * Room converter that stores a list of AttachmentVo as JSON text, using the shared Gson from
 * GsonProvider and a TypeToken so the element type is kept when parsing.
 */
package app.converters

import android.text.TextUtils
import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.caltavik.android.vos.content.media.AttachmentVo

class AttachmentListConverter {
    val gson: Gson by lazy { GsonProvider.instance.gson }

    @TypeConverter
    fun parseAttachments(value: String?): ArrayList<AttachmentVo> {
        // Null or empty text yields a new empty list rather than null, and a null list is written
        // as an empty string, so it reads back as empty.
        return if (TextUtils.isEmpty(value)) {
            ArrayList()
        } else gson.fromJson(value, AttachmentListType().type)
    }

    @TypeConverter
    fun formatAttachments(attachments: ArrayList<AttachmentVo>?): String {
        return if (attachments == null) "" else gson.toJson(attachments)
    }

    private class AttachmentListType : TypeToken<ArrayList<AttachmentVo>>()
}
