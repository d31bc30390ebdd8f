/*
 * Holds one static object's settings as decoded by kotlinx.serialization, where every property has
 * a default so absent keys still decode.
 */
package com.caltavik.felix.datasource.dto.entity.form.evalparam

import com.caltavik.felix.beans.enity.form.Remediation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys allowRemediations and remediations fill allowRemediation and remediation;
 * showSection alone is non-nullable and defaults to true.
 */
@Serializable
data class StaticObjectNode (
    val name: String?=null,
    val desc: String?=null,
    val staticVersion : Int?=null,
    @SerialName("allowRemediations")
    val allowRemediation:Boolean?=false,
    val allowComments:Boolean?=false,
    val guidanceEnabled:Boolean?=false,
    val guidanceDesc:String?=null,
    val keywords: List<String>? = emptyList(),
    val guidance: Map<String, String?>? = emptyMap(),
    @SerialName("remediations")
    val remediation: List<Remediation>? = emptyList(),
    val showSection: Boolean = true
)
