package com.caltavik.android.vos.tag

import kl.c_2

/**
 * As a data class, equality and hashing cover all five fields, including created.
 */
data class Tag(
    @c_2("tagId") val id: String,
    @c_2("tagName") val name: String,
    @c_2("tagDescription") val description: String,
    val tagType: String,
    @c_2("createdAt") val created: Long,
) {
}
