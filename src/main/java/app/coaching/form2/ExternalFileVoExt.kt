package app.coaching.form2

import com.caltavik.android.database.entities.content.Media
import com.caltavik.android.vos.ExternalFileVo

/** The media as a file the media viewer opens, as toExternalFileVo(media) builds it. */
fun Media.toExternalFileVo(): ExternalFileVo = toExternalFileVo(this)

fun com.caltavik.felix.database.media.Media.toExternalFileVo(): ExternalFileVo = toExternalFileVo(toMedia())
