/*
 * Deserializes a response whose "object" field maps string keys to user evaluation parameters,
 * next to the "meta" block.
 */
package com.caltavik.felix.datasource.responses

import com.caltavik.felix.datasource.dto.MetaDTO
import com.caltavik.felix.datasource.dto.entity.form.evalparam.EvalParamUserDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class UserEvalParamDtoResponse(
    @SerialName("object")
    val userEvalParamMap: Map<String, EvalParamUserDto>,
    @SerialName("meta")
    val metaDTO: MetaDTO
)
