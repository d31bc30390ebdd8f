/*
 * Holds one catalog entry as Gson reads it from JSON, with each property bound to its JSON key
 * through SerializedName on the backing field. The class has no logic of its own and only carries
 * the values.
 */
package com.caltavik.android.database.entities.content

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor and a key
 * absent from the JSON keeps its default (empty string, 0 or false). The key catalogSourceType
 * fills the property named source, so renaming either side breaks that mapping.
 */
data class CatalogContent(
    @field:SerializedName("id")
    val id: String = "",

    @field:SerializedName("thumbnail")
    val thumbnail: String = "",

    @field:SerializedName("catalogType")
    val catalogType: String = "",

    @field:SerializedName("publishedAt")
    val publishedAt: Long = 0L,

    @field:SerializedName("level")
    val level: String = "",

    @field:SerializedName("topics")
    val topics: String = "",

    @field:SerializedName("subjects")
    val subjects: String = "",

    @field:SerializedName("cname")
    val cname: String = "",

    @field:SerializedName("libraries")
    val libraries: String = "",

    @field:SerializedName("webLaunchUrl")
    val webLaunchUrl: String = "",

    @field:SerializedName("description")
    val description: String = "",

    @field:SerializedName("hasMedia")
    val hasMedia: Boolean = false,

    @field:SerializedName("catalogSourceType")
    val source: String = "",

    @field:SerializedName("title")
    val title: String = "",

    @field:SerializedName("isActive")
    val isActive: Boolean = false,

    @field:SerializedName("locale")
    val locale: String = "",

    @field:SerializedName("orgId")
    val orgId: String = "",

    @field:SerializedName("skills")
    val skills: String = "",

    @field:SerializedName("urn")
    val urn: String = "",

    @field:SerializedName("ssoLaunchUrl")
    val ssoLaunchUrl: String = "",

    @field:SerializedName("timeToComplete")
    val timeToComplete: Int = 0,

    @field:SerializedName("authors")
    val authors: String = "",

    @field:SerializedName("updatedAt")
    val updatedAt: Long = 0L
)
