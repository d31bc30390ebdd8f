/*
 * Converts the JSON data of a BulkUpdateMutation response to and from its Kotlin model classes,
 * with one adapter object for each nested type. Reading starts at Data, which passes the
 * coachingAction object to CoachingAction. That object reads a list of BulkUpdateEvalParam
 * entries, and each entry holds a UserEvalParamNodeVo. UserEvalParamNodeVo in turn nests RefNode,
 * ReviewerEvaluationVo and DraftReviewerEvaluationVo, and the last two carry lists of Remediation
 * and Remediation1. Each fromJson loops over selectName against its own RESPONSE_NAMES, so every
 * branch index must match the position of its name in that list.
 */
package com.caltavik.felix.coaching.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.caltavik.felix.coaching.BulkUpdateMutation
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

/**
 * Holds the adapters as nested objects, so one adapter can refer to another by its short name, as
 * BulkUpdateEvalParam does with UserEvalParamNodeVo.
 */
object BulkUpdateMutation_ResponseAdapter {

	/**
	 * The only adapter in this group whose model fields are declared non-null. It reads an id and
	 * one required nested node.
	 */
	object BulkUpdateEvalParam : Adapter<BulkUpdateMutation.BulkUpdateEvalParam> {
		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkUpdateMutation.BulkUpdateEvalParam {
			// Both locals start as null and stay null if their name never appears in the object
			// being read.
			var evalParamId: String? = null
			var userEvalParamNodeVo: BulkUpdateMutation.UserEvalParamNodeVo? = null
			// Fields may arrive in any order. If a name repeats, the later value overwrites the
			// earlier one. The loop ends as soon as selectName returns an index that has no
			// branch.
			while (true) {
				when (reader.selectName(RESPONSE_NAMES)) {
					// Uses StringAdapter rather than the nullable string adapter used elsewhere,
					// so the id is read as a required string.
					0 -> evalParamId = StringAdapter.fromJson(reader, customScalarAdapters)
					// obj() has no nullable() around it here, unlike every other nested object in
					// this group, so the node is read as a required object.
					1 -> userEvalParamNodeVo = UserEvalParamNodeVo.obj().fromJson(reader, customScalarAdapters)
					else -> break
				}
			}
			// The !! turns a missing evalParamId or userEvalParamNodeVo into a
			// NullPointerException, so the read fails instead of building a half-filled entry.
			return BulkUpdateMutation.BulkUpdateEvalParam(
				evalParamId = evalParamId!!,
				userEvalParamNodeVo = userEvalParamNodeVo!!
			)
		}

		/**
		 * Writes the names and values only, in the same order as RESPONSE_NAMES. The surrounding
		 * object is opened and closed by the obj() wrapper of the caller, not here.
		 */
		override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkUpdateMutation.BulkUpdateEvalParam) {
			writer.name("evalParamId")
			StringAdapter.toJson(writer, customScalarAdapters, value.evalParamId)

			writer.name("userEvalParamNodeVo")
			UserEvalParamNodeVo.obj().toJson(writer, customScalarAdapters, value.userEvalParamNodeVo)
		}

		/**
		 * Branch 0 in fromJson stores evalParamId and branch 1 stores userEvalParamNodeVo.
		 * Reordering this list without reordering the branches would put each value into the wrong
		 * field.
		 */
		val RESPONSE_NAMES: List<String> = listOf("evalParamId", "userEvalParamNodeVo")
	}

	/**
	 * Reads the single bulkUpdateEvalParam field, a list of entries that are each handed to
	 * BulkUpdateEvalParam.
	 */
	object CoachingAction : Adapter<BulkUpdateMutation.CoachingAction> {
		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkUpdateMutation.CoachingAction {
			// Stays null when the response has no bulkUpdateEvalParam name, and the result then
			// carries a null list.
			var bulkUpdateEvalParam: List<BulkUpdateMutation.BulkUpdateEvalParam?>? = null
			while (true) {
				when (reader.selectName(RESPONSE_NAMES)) {
					// Read the chain from the outside in: the outer nullable allows the whole
					// value to be null, list reads a JSON array, and the inner nullable allows
					// null elements. For example, null gives a null list, and [null, {...}] gives
					// a two-element list whose first element is null.
					0 -> bulkUpdateEvalParam = BulkUpdateEvalParam.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
					else -> break
				}
			}
			// There is no !! check here, so an absent field produces a CoachingAction whose list
			// is null rather than an error.
			return BulkUpdateMutation.CoachingAction(
				bulkUpdateEvalParam = bulkUpdateEvalParam
			)
		}

		override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkUpdateMutation.CoachingAction) {
			writer.name("bulkUpdateEvalParam")
			// The same adapter chain as in fromJson, so a null list or null elements are written
			// back as JSON null.
			BulkUpdateEvalParam.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.bulkUpdateEvalParam)
		}

		val RESPONSE_NAMES: List<String> = listOf("bulkUpdateEvalParam")
	}

	/**
	 * Top of the tree: reads the coachingAction field and passes its object to CoachingAction
	 * through obj(), so each nested adapter sees only the inside of its object.
	 */
	object Data : Adapter<BulkUpdateMutation.Data> {
		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkUpdateMutation.Data {
			var coachingAction: BulkUpdateMutation.CoachingAction? = null
			while (true) {
				when (reader.selectName(RESPONSE_NAMES)) {
					// nullable() accepts a JSON null for coachingAction and keeps the field null
					// in Data.
					0 -> coachingAction = CoachingAction.obj().nullable().fromJson(reader, customScalarAdapters)
					else -> break
				}
			}
			return BulkUpdateMutation.Data(
				coachingAction = coachingAction
			)
		}

		override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkUpdateMutation.Data) {
			writer.name("coachingAction")
			CoachingAction.obj().nullable().toJson(writer, customScalarAdapters, value.coachingAction)
		}

		val RESPONSE_NAMES: List<String> = listOf("coachingAction")
	}

	/**
	 * Reads the draft evaluation. Every field is optional, and absent names leave null. isNa sits
	 * at index 4 and type at index 5, the reverse of ReviewerEvaluationVo.
	 */
	object DraftReviewerEvaluationVo : Adapter<BulkUpdateMutation.DraftReviewerEvaluationVo> {
		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkUpdateMutation.DraftReviewerEvaluationVo {
			var id: String? = null
			var score: Int? = null
			var comment: String? = null
			var sendRemediation: Boolean? = null
			var isNa: Boolean? = null
			var type: String? = null
			var maxScore: Int? = null
			var evaluationVersion: Int? = null
			var remediations: List<BulkUpdateMutation.Remediation1?>? = null
			while (true) {
				when (reader.selectName(RESPONSE_NAMES)) {
					0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
					1 -> score = NullableIntAdapter.fromJson(reader, customScalarAdapters)
					2 -> comment = NullableStringAdapter.fromJson(reader, customScalarAdapters)
					3 -> sendRemediation = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
					4 -> isNa = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
					5 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
					6 -> maxScore = NullableIntAdapter.fromJson(reader, customScalarAdapters)
					7 -> evaluationVersion = NullableIntAdapter.fromJson(reader, customScalarAdapters)
					// Uses Remediation1, not Remediation, so draft remediations map to their own
					// model class. The list and its elements may each be null.
					8 -> remediations = Remediation1.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
					else -> break
				}
			}
			// Fields that never appeared in the JSON are passed as null.
			return BulkUpdateMutation.DraftReviewerEvaluationVo(
				id = id,
				score = score,
				comment = comment,
				sendRemediation = sendRemediation,
				isNa = isNa,
				type = type,
				maxScore = maxScore,
				evaluationVersion = evaluationVersion,
				remediations = remediations
			)
		}

		/**
		 * Writes all nine fields in the order of RESPONSE_NAMES, including those whose value is
		 * null.
		 */
		override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkUpdateMutation.DraftReviewerEvaluationVo) {
			writer.name("id")
			NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

			writer.name("score")
			NullableIntAdapter.toJson(writer, customScalarAdapters, value.score)

			writer.name("comment")
			NullableStringAdapter.toJson(writer, customScalarAdapters, value.comment)

			writer.name("sendRemediation")
			NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sendRemediation)

			writer.name("isNa")
			NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isNa)

			writer.name("type")
			NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)

			writer.name("maxScore")
			NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxScore)

			writer.name("evaluationVersion")
			NullableIntAdapter.toJson(writer, customScalarAdapters, value.evaluationVersion)

			writer.name("remediations")
			Remediation1.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.remediations)
		}

		/**
		 * Positions 0 to 8 match the when branches above. Keep isNa before type here, and after it
		 * in ReviewerEvaluationVo, or the two fields swap.
		 */
		val RESPONSE_NAMES: List<String> = listOf("id", "score", "comment", "sendRemediation", "isNa", "type", "maxScore", "evaluationVersion", "remediations")
	}

	/**
	 * Reads an optional reference with a string id and a numeric type.
	 */
	object RefNode : Adapter<BulkUpdateMutation.RefNode> {
		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkUpdateMutation.RefNode {
			var id: String? = null
			// type is an Int here, while the evaluation and node adapters read their type field as
			// a String.
			var type: Int? = null
			while (true) {
				when (reader.selectName(RESPONSE_NAMES)) {
					0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
					1 -> type = NullableIntAdapter.fromJson(reader, customScalarAdapters)
					else -> break
				}
			}
			return BulkUpdateMutation.RefNode(
				id = id,
				type = type
			)
		}

		override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkUpdateMutation.RefNode) {
			writer.name("id")
			NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

			writer.name("type")
			NullableIntAdapter.toJson(writer, customScalarAdapters, value.type)
		}

		val RESPONSE_NAMES: List<String> = listOf("id", "type")
	}

	/**
	 * The remediation element used by ReviewerEvaluationVo. Its fields are all optional.
	 */
	object Remediation : Adapter<BulkUpdateMutation.Remediation> {
		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkUpdateMutation.Remediation {
			var entityId: String? = null
			var seriesId: String? = null
			var mtEntityType: Int? = null
			while (true) {
				when (reader.selectName(RESPONSE_NAMES)) {
					0 -> entityId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
					1 -> seriesId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
					// mtEntityType is numeric, read with the nullable int adapter, so a JSON null
					// leaves it null.
					2 -> mtEntityType = NullableIntAdapter.fromJson(reader, customScalarAdapters)
					else -> break
				}
			}
			return BulkUpdateMutation.Remediation(
				entityId = entityId,
				seriesId = seriesId,
				mtEntityType = mtEntityType
			)
		}

		override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkUpdateMutation.Remediation) {
			writer.name("entityId")
			NullableStringAdapter.toJson(writer, customScalarAdapters, value.entityId)

			writer.name("seriesId")
			NullableStringAdapter.toJson(writer, customScalarAdapters, value.seriesId)

			writer.name("mtEntityType")
			NullableIntAdapter.toJson(writer, customScalarAdapters, value.mtEntityType)
		}

		val RESPONSE_NAMES: List<String> = listOf("entityId", "seriesId", "mtEntityType")
	}

	/**
	 * Has the same three names and types as Remediation but builds a separate class, used only by
	 * DraftReviewerEvaluationVo. Editing one adapter does not change the other.
	 */
	object Remediation1 : Adapter<BulkUpdateMutation.Remediation1> {
		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkUpdateMutation.Remediation1 {
			var entityId: String? = null
			var seriesId: String? = null
			var mtEntityType: Int? = null
			while (true) {
				when (reader.selectName(RESPONSE_NAMES)) {
					0 -> entityId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
					1 -> seriesId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
					2 -> mtEntityType = NullableIntAdapter.fromJson(reader, customScalarAdapters)
					else -> break
				}
			}
			return BulkUpdateMutation.Remediation1(
				entityId = entityId,
				seriesId = seriesId,
				mtEntityType = mtEntityType
			)
		}

		override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkUpdateMutation.Remediation1) {
			writer.name("entityId")
			NullableStringAdapter.toJson(writer, customScalarAdapters, value.entityId)

			writer.name("seriesId")
			NullableStringAdapter.toJson(writer, customScalarAdapters, value.seriesId)

			writer.name("mtEntityType")
			NullableIntAdapter.toJson(writer, customScalarAdapters, value.mtEntityType)
		}

		val RESPONSE_NAMES: List<String> = listOf("entityId", "seriesId", "mtEntityType")
	}

	/**
	 * Reads the submitted evaluation with the same nine optional fields as the draft. Here type is
	 * at index 4 and isNa at index 5.
	 */
	object ReviewerEvaluationVo : Adapter<BulkUpdateMutation.ReviewerEvaluationVo> {
		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkUpdateMutation.ReviewerEvaluationVo {
			var id: String? = null
			var score: Int? = null
			var comment: String? = null
			var sendRemediation: Boolean? = null
			var type: String? = null
			var isNa: Boolean? = null
			var maxScore: Int? = null
			var evaluationVersion: Int? = null
			var remediations: List<BulkUpdateMutation.Remediation?>? = null
			while (true) {
				when (reader.selectName(RESPONSE_NAMES)) {
					0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
					1 -> score = NullableIntAdapter.fromJson(reader, customScalarAdapters)
					2 -> comment = NullableStringAdapter.fromJson(reader, customScalarAdapters)
					3 -> sendRemediation = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
					4 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
					5 -> isNa = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
					6 -> maxScore = NullableIntAdapter.fromJson(reader, customScalarAdapters)
					7 -> evaluationVersion = NullableIntAdapter.fromJson(reader, customScalarAdapters)
					// Each element goes through Remediation. A null list or null elements are kept
					// as null.
					8 -> remediations = Remediation.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
					else -> break
				}
			}
			// Missing names produce null fields, just as in the draft adapter.
			return BulkUpdateMutation.ReviewerEvaluationVo(
				id = id,
				score = score,
				comment = comment,
				sendRemediation = sendRemediation,
				type = type,
				isNa = isNa,
				maxScore = maxScore,
				evaluationVersion = evaluationVersion,
				remediations = remediations
			)
		}

		/**
		 * Write order follows RESPONSE_NAMES, so type is written before isNa.
		 */
		override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkUpdateMutation.ReviewerEvaluationVo) {
			writer.name("id")
			NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

			writer.name("score")
			NullableIntAdapter.toJson(writer, customScalarAdapters, value.score)

			writer.name("comment")
			NullableStringAdapter.toJson(writer, customScalarAdapters, value.comment)

			writer.name("sendRemediation")
			NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sendRemediation)

			writer.name("type")
			NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)

			writer.name("isNa")
			NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isNa)

			writer.name("maxScore")
			NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxScore)

			writer.name("evaluationVersion")
			NullableIntAdapter.toJson(writer, customScalarAdapters, value.evaluationVersion)

			writer.name("remediations")
			Remediation.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.remediations)
		}

		/**
		 * Branch indices 4 and 5 depend on type coming before isNa in this list.
		 */
		val RESPONSE_NAMES: List<String> = listOf("id", "score", "comment", "sendRemediation", "type", "isNa", "maxScore", "evaluationVersion", "remediations")
	}

	/**
	 * Reads the evaluation parameter node: thirteen optional fields, indices 0 to 12, ending in
	 * three nested objects.
	 */
	object UserEvalParamNodeVo : Adapter<BulkUpdateMutation.UserEvalParamNodeVo> {
		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkUpdateMutation.UserEvalParamNodeVo {
			var id: String? = null
			var userId: String? = null
			var entityId: String? = null
			var sessionNo: Int? = null
			var entityVersion: Int? = null
			var type: String? = null
			var reviewerId: String? = null
			var score: Int? = null
			var maxScore: Int? = null
			// Read with the nullable int adapter like the other numeric fields of this node.
			var lastUpdatedTimestamp: Int? = null
			var refNode: BulkUpdateMutation.RefNode? = null
			var reviewerEvaluationVo: BulkUpdateMutation.ReviewerEvaluationVo? = null
			var draftReviewerEvaluationVo: BulkUpdateMutation.DraftReviewerEvaluationVo? = null
			while (true) {
				when (reader.selectName(RESPONSE_NAMES)) {
					0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
					1 -> userId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
					2 -> entityId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
					3 -> sessionNo = NullableIntAdapter.fromJson(reader, customScalarAdapters)
					4 -> entityVersion = NullableIntAdapter.fromJson(reader, customScalarAdapters)
					5 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
					6 -> reviewerId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
					7 -> score = NullableIntAdapter.fromJson(reader, customScalarAdapters)
					8 -> maxScore = NullableIntAdapter.fromJson(reader, customScalarAdapters)
					9 -> lastUpdatedTimestamp = NullableIntAdapter.fromJson(reader, customScalarAdapters)
					// Each nested object is wrapped in obj().nullable(), so a JSON null leaves the
					// field null instead of calling the inner adapter.
					10 -> refNode = RefNode.obj().nullable().fromJson(reader, customScalarAdapters)
					11 -> reviewerEvaluationVo = ReviewerEvaluationVo.obj().nullable().fromJson(reader, customScalarAdapters)
					// Both the submitted evaluation and the draft evaluation can be present at
					// once, because they are read into separate fields.
					12 -> draftReviewerEvaluationVo = DraftReviewerEvaluationVo.obj().nullable().fromJson(reader, customScalarAdapters)
					else -> break
				}
			}
			// Absent fields stay null, so a node with only an id still builds.
			return BulkUpdateMutation.UserEvalParamNodeVo(
				id = id,
				userId = userId,
				entityId = entityId,
				sessionNo = sessionNo,
				entityVersion = entityVersion,
				type = type,
				reviewerId = reviewerId,
				score = score,
				maxScore = maxScore,
				lastUpdatedTimestamp = lastUpdatedTimestamp,
				refNode = refNode,
				reviewerEvaluationVo = reviewerEvaluationVo,
				draftReviewerEvaluationVo = draftReviewerEvaluationVo
			)
		}

		/**
		 * Writes all thirteen fields in list order. Null nested objects are written as JSON null
		 * by the nullable() wrappers.
		 */
		override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkUpdateMutation.UserEvalParamNodeVo) {
			writer.name("id")
			NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

			writer.name("userId")
			NullableStringAdapter.toJson(writer, customScalarAdapters, value.userId)

			writer.name("entityId")
			NullableStringAdapter.toJson(writer, customScalarAdapters, value.entityId)

			writer.name("sessionNo")
			NullableIntAdapter.toJson(writer, customScalarAdapters, value.sessionNo)

			writer.name("entityVersion")
			NullableIntAdapter.toJson(writer, customScalarAdapters, value.entityVersion)

			writer.name("type")
			NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)

			writer.name("reviewerId")
			NullableStringAdapter.toJson(writer, customScalarAdapters, value.reviewerId)

			writer.name("score")
			NullableIntAdapter.toJson(writer, customScalarAdapters, value.score)

			writer.name("maxScore")
			NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxScore)

			writer.name("lastUpdatedTimestamp")
			NullableIntAdapter.toJson(writer, customScalarAdapters, value.lastUpdatedTimestamp)

			writer.name("refNode")
			RefNode.obj().nullable().toJson(writer, customScalarAdapters, value.refNode)

			writer.name("reviewerEvaluationVo")
			ReviewerEvaluationVo.obj().nullable().toJson(writer, customScalarAdapters, value.reviewerEvaluationVo)

			writer.name("draftReviewerEvaluationVo")
			DraftReviewerEvaluationVo.obj().nullable().toJson(writer, customScalarAdapters, value.draftReviewerEvaluationVo)
		}

		/**
		 * Index positions here drive the when in fromJson. Add any new name at the same position
		 * as its new branch.
		 */
		val RESPONSE_NAMES: List<String> = listOf("id", "userId", "entityId", "sessionNo", "entityVersion", "type", "reviewerId", "score", "maxScore", "lastUpdatedTimestamp", "refNode", "reviewerEvaluationVo", "draftReviewerEvaluationVo")
	}
}
