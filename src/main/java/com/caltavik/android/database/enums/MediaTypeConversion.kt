package com.caltavik.android.database.enums

/**
 * The content type shown for a media of this type; the two enums share their numeric ids, and an
 * id with no content type gives NONE.
 */
fun MediaType.convertToWelbeTraType(): WelbeTraType = WelbeTraType.from(id)
