/*
 * Turns a JSON object whose keys name node types into database entities for coaching forms and
 * learner activities. The caller builds it from the raw response and must call parse() first:
 * parse() decodes each known key's array into one of five private DTO buckets, and each mapTo
 * method turns one bucket into entity rows. Before parse() every mapper returns an empty list. The
 * buckets only grow, so a second parse() on the same instance adds every entry again and the
 * mappers then return duplicates.
 */
package com.caltavik.felix.datasource.responses

import com.caltavik.felix.format
import com.caltavik.felix.mapNullableValueToEmptyString
import com.caltavik.felix.beans.enity.form.FormItemType
import com.caltavik.felix.beans.enums.EvalParamType
import com.caltavik.felix.beans.enums.NodeType
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.database.entity.activity.ActivityNode
import com.caltavik.felix.database.entity.form.CoachingMissionForm
import com.caltavik.felix.database.entity.form.evalparams.FormEvalParams
import com.caltavik.felix.database.entity.form.node.Node
import com.caltavik.felix.database.entity.form.section.FormSection
import com.caltavik.felix.datasource.dto.entity.activities.LearnerActivity
import com.caltavik.felix.datasource.dto.entity.form.FormDto
import com.caltavik.felix.datasource.dto.entity.form.NodeDto
import com.caltavik.felix.datasource.dto.entity.form.evalparam.EvalParamDto
import com.caltavik.felix.datasource.dto.entity.form.section.FormSectionDto
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Serializable
class NodeResponse(
    private val response: JsonElement
) {
    /**
     * Buckets that parse() appends to and the mapTo methods read; each holds the decoded arrays of
     * every key routed to it.
     */
    private val evalParams: MutableList<EvalParamDto> = mutableListOf()
    private val sections: MutableList<FormSectionDto> = mutableListOf()
    private val forms: MutableList<FormDto> = mutableListOf()
    private val activity: MutableList<LearnerActivity> = mutableListOf()
    /**
     * Gets the arrays of three different keys (activity collections, form collections and the
     * coaching root), so it mixes parent nodes of several kinds.
     */
    private val nodes: MutableList<NodeDto> = mutableListOf()

    companion object {
        // Tag for the start and end log lines of parse().
        private const val TAG = "NodeResponse"
    }

    /**
     * Flattens each activity's nested static node into one row; staticNode and obj are read
     * without null checks, while only the target range is optional and yields null low and high
     * when it is absent.
     */
    internal fun mapToActivity(): List<ActivityNode> {
        return activity.map {
            ActivityNode(
                id = it.id,
                entityVersion = it.version,
                children = it.children,
                type = it.type,
                entityId = it.gameId,
                pptUploadByAdmin = it.pptUploadByAdmin,
                pptMediaId = it.pptMediaId,
                documentList = it.documentList,
                staticNodeid = it.staticNode.id,
                staticNodetype = it.staticNode.type,
                desc = it.staticNode.obj.desc,
                name = it.staticNode.obj.name,
                staticVersion = it.staticNode.obj.staticVersion,
                updatedAt = it.staticNode.obj.updatedAt,
                targetLength = it.staticNode.obj.targetLength,
                compareSubmissionLength = it.staticNode.obj.compareSubmissionLength,
                compareSpeechPace = it.staticNode.obj.compareSpeechPace,
                compareFillerWords = it.staticNode.obj.compareFillerWords,
                keywordsToInclude = it.staticNode.obj.keywordsToInclude,
                wordsToAvoid = it.staticNode.obj.wordsToAvoid,
                targetRangeLow = it.staticNode.obj.targetRange?.low,
                targetRangeHigh = it.staticNode.obj.targetRange?.high,
                enableToneAnalysis = it.staticNode.obj.enableToneAnalysis
            )
        }
    }

    internal fun mapToEvalParams(): List<FormEvalParams> {
        return evalParams.map {
            // A missing static object gives an empty name rather than null, while its other fields
            // become null or false.
            val staticNodeName = it.staticNode.obj?.name ?: ""
            // The explicit allowRemediation flag wins when present; otherwise remediations are
            // allowed only if a non-empty remediation list exists. For example, a null flag with
            // two remediations gives true, and a null flag with no object gives false.
            FormEvalParams(
                id = it.id,
                type = EvalParamType.from(it.type),
                low = it.low,
                high = it.high,
                entityId = it.entityId,
                mandatory = it.mandatory ?: false,
                allowNA = it.allowNA ?: false,
                maxScore = it.maxScore,
                parentId = it.parentId,
                evalParamsOrder = it.order,
                options = it.options,
                entityVersion = it.version,
                isScoring = it.isScoring ?: false,
                staticId = it.staticNode.id,
                staticType = FormItemType.from(it.staticNode.type),
                staticVersion = it.staticNode.obj?.staticVersion,
                name = staticNodeName,
                desc = it.staticNode.obj?.desc,
                allowRemediations = it.staticNode.obj?.allowRemediation
                    ?: (it.staticNode.obj?.remediation?.isNotEmpty() ?: false),
                allowComments = it.staticNode.obj?.allowComments ?: false,
                guidance = it.staticNode.obj?.guidance?.mapNullableValueToEmptyString(),
                guidanceEnabled = it.staticNode.obj?.guidanceEnabled ?: false,
                guidanceDesc = it.staticNode.obj?.guidanceDesc,
                keywords = it.staticNode.obj?.keywords,
                remediations = it.staticNode.obj?.remediation
            )
        }
    }

    /**
     * Copies each form field for field, with no defaults applied.
     */
    internal fun mapToForm(): List<CoachingMissionForm> {
        return forms.map {
            CoachingMissionForm(
                id = it.id,
                type = it.type,
                children = it.children,
                optionalChildren = it.optionalChildren,
                entityVersion = it.version,
                entityId = it.entityId,
                maxScore = it.maxScore,
                showSection = it.showSection
            )
        }
    }

    /**
     * For example, a parent A with children B and C becomes the rows (A, B) and (A, C), and a node
     * with no children produces no row at all.
     */
    internal fun mapToNode(): List<Node> {
        // One node row per child of every parent node
        return nodes.map {
            it.children.map { children ->
                Node(
                    id = it.id,
                    child = children.id,
                    type = NodeType.from(it.type),
                    entityVersion = it.version,
                    entityId = it.entityId
                )
            }
        }.flatten()
    }

    /**
     * A missing name becomes an empty string and a missing showSection becomes true, so sections
     * are shown unless they are explicitly hidden.
     */
    internal fun mapToSection(): List<FormSection> {
        return sections.map {
            FormSection(
                id = it.id,
                type = it.type,
                children = it.children,
                entityVersion = it.version,
                entityId = it.entityId,
                maxScore = it.maxScore,
                it.parentId,
                sectionOrder = it.order,
                staticType = it.staticNode.type,
                staticId = it.staticNode.id,
                name = it.staticNode.obj.name ?: "",
                desc = it.staticNode.obj.desc,
                showSection = it.staticNode.obj.showSection ?: true,
                staticVersion = it.staticNode.obj.staticVersion
            )
        }
    }

    fun parse(): NodeResponse {
        Logger.i(TAG, "--> Parsing node response starts")
        // The cast throws if the response is not a JSON object, for example a top-level array, and
        // nothing is decoded.
        val jsonObject = response as JsonObject
        // Keys not listed below are skipped silently, so a new node type leaves no trace until it
        // is added here.
        jsonObject.keys.forEach {
            when (it) {
                "EVAL_PARAM_MCQ", "EVAL_PARAM_NUMERIC_TEXT",
                "EVAL_PARAM_EPOCH_TEXT", "EVAL_PARAM_ALPHA_TEXT",
                "EVAL_PARAM_MCQ_MS", "EVAL_PARAM_TEXT",
                "EVAL_PARAM_RATING" -> {
                    // The value of each key must be a JSON array of the DTO shape; a decode
                    // failure ends parse() with the buckets of earlier keys already filled. The !!
                    // cannot fail, because the key comes from the object's own key set.
                    evalParams.addAll(
                        format.decodeFromJsonElement(
                            ListSerializer(
                                EvalParamDto.serializer()
                            ),
                            jsonObject[it]!!
                        ).toList()
                    )
                }

                "SECTION", "OVERALL_FEEDBACK_SECTION" -> {
                    // Both section kinds go to one bucket and are mapped the same way.
                    sections.addAll(
                        format.decodeFromJsonElement(
                            ListSerializer(
                                FormSectionDto.serializer()
                            ),
                            jsonObject[it]!!
                        ).toList()
                    )
                }

                "ACTIVITY_COLLECTION", "FORM_COLLECTION", "COACHING_ROOT" -> {
                    nodes.addAll(
                        format.decodeFromJsonElement(ListSerializer(NodeDto.serializer()), jsonObject[it]!!)
                    )
                }

                "FORM" -> {
                    forms.addAll(
                        format.decodeFromJsonElement(
                            ListSerializer(
                                FormDto.serializer()
                            ),
                            jsonObject[it]!!
                        ).toList()
                    )
                }

                "TASK_EVALUATION_ACTIVITY",
                "SCREEN_CAPTURE_ACTIVITY",
                "VOICE_OVER_PPT_ACTIVITY", "ONE_TO_ONE_ACTIVITY",
                "VIDEO_PITCH_ACTIVITY" -> {
                    // All five activity kinds share one DTO and one bucket.
                    activity.addAll(
                        format.decodeFromJsonElement(
                            ListSerializer(LearnerActivity.serializer()),
                            jsonObject[it]!!
                        ).toList()
                    )
                }
            }
        }
        Logger.i(TAG, "<-- Parsing node response Ends")
        // Returns the same instance, so a caller can chain parse() straight into the mappers.
        return this
    }
}
