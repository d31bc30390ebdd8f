/*
 * Pairs status text with a payload kept as an untyped JsonElement, so any JSON shape decodes here;
 * response stays reassignable.
 */
package com.caltavik.felix.readiness.remote

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
internal data class ResponseObject(val status: String, val statusMessage: String, var response: JsonElement)
