/*
 * Writes an EvalParamUpdateRequest into request JSON: first the evalParamId string, then the
 * reviewer evaluation as a nested object through ReviewerEvaluationVoInput_InputAdapter. Reading
 * always throws, because the type is only used as input.
 */
package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.EvalParamUpdateRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object EvalParamUpdateRequest_InputAdapter : Adapter<EvalParamUpdateRequest> {
    override fun fromJson(reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters): EvalParamUpdateRequest =
            throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters, value: EvalParamUpdateRequest) {
        writer.name("evalParamId")
        // Both fields are written every time, and StringAdapter needs a non-null evalParamId.
        StringAdapter.toJson(writer, customScalarAdapters, value.evalParamId)
        writer.name("reviewerEvaluationVo")
        // The obj wrapper supplies the braces, so the nested adapter's fields land inside their
        // own object.
        ReviewerEvaluationVoInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.reviewerEvaluationVo)
    }
}
