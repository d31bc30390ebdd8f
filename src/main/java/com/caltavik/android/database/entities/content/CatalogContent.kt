package com.caltavik.android.database.entities.content

import kl.c_2

/**
 * Every property has a default, so Kotlin also gives this class a no-argument constructor.
 */
data class CatalogContent(
    @field:c_2("id")
    val id: String = "",

    @field:c_2("thumbnail")
    val thumbnail: String = "",

    @field:c_2("catalogType")
    val catalogType: String = "",

    @field:c_2("publishedAt")
    val publishedAt: Long = 0L,

    @field:c_2("level")
    val level: String = "",

    @field:c_2("topics")
    val topics: String = "",

    @field:c_2("subjects")
    val subjects: String = "",

    @field:c_2("cname")
    val cname: String = "",

    @field:c_2("libraries")
    val libraries: String = "",

    @field:c_2("webLaunchUrl")
    val webLaunchUrl: String = "",

    @field:c_2("description")
    val description: String = "",

    @field:c_2("hasMedia")
    val hasMedia: Boolean = false,

    @field:c_2("catalogSourceType")
    val source: String = "",

    @field:c_2("title")
    val title: String = "",

    @field:c_2("isActive")
    val isActive: Boolean = false,

    @field:c_2("locale")
    val locale: String = "",

    @field:c_2("orgId")
    val orgId: String = "",

    @field:c_2("skills")
    val skills: String = "",

    @field:c_2("urn")
    val urn: String = "",

    @field:c_2("ssoLaunchUrl")
    val ssoLaunchUrl: String = "",

    @field:c_2("timeToComplete")
    val timeToComplete: Int = 0,

    @field:c_2("authors")
    val authors: String = "",

    @field:c_2("updatedAt")
    val updatedAt: Long = 0L
)
