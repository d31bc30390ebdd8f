/*
 * Models one learner activity as a serializable data class, with publication flags, Children, a
 * StaticNode and optional presentation and document fields.
 */
package com.caltavik.felix.datasource.dto.entity.activities

import com.caltavik.felix.beans.enity.Children
import kotlinx.serialization.Serializable

/**
 * Properties without defaults must appear when decoding or kotlinx.serialization throws; the last
 * three default to null, so input may omit them.
 */
@Serializable
data class LearnerActivity(
    val id: String,
    val version: Int,
    val children: List<Children>,
    val type: Int,
    val gameId: String,
    val isPublished: Int,
    val published: Boolean,
    val publishedBefore: Boolean,
    val unlockStrategy: Int,
    val evaluationType: String,
    val hasUnpublishedChanges: Boolean,
    val staticNode: StaticNode,
    val pptUploadByAdmin: Boolean? = null,
    val pptMediaId: String? = null,
    val documentList: List<String>? = null
)
