package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.EvalParamUpdateRequest
import m9.Adapter
import m9.Adapters
import m9.CustomScalarAdapters
import q9.JsonReader
import q9.JsonWriter

object EvalParamUpdateRequest_InputAdapter : Adapter<EvalParamUpdateRequest> {
    /**
     * This is an input-only type, so reading it from a response always throws.
     */
    override fun fromJson(reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters): EvalParamUpdateRequest =
            throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters, value: EvalParamUpdateRequest) {
        // Both fields are always written, and the evaluation is nested through its own input
        // adapter.
        writer.name("evalParamId")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.evalParamId)
        writer.name("reviewerEvaluationVo")
        Adapters.obj(ReviewerEvaluationVoInput_InputAdapter, false).toJson(writer, customScalarAdapters, value.reviewerEvaluationVo)
    }
}
