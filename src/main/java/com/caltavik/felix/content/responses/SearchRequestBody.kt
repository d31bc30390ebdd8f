/*
 * Serializable search request body with a mutable tag list that defaults to empty.
 */
package com.caltavik.felix.content.responses

import kotlinx.serialization.Serializable

@Serializable
internal data class SearchRequestBody(var tagList: List<String> = listOf())
