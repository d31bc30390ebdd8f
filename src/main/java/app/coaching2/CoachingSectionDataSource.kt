/*
 * Turns coaching JSON into CoachingMissionSection rows and stores them, by implementing the
 * BaseJsonParser hooks. resolveItems drops blank ids and queries the DAO with the rest.
 * prepareItems parses every node array into sections, forms and static sections. extractKey gives
 * each parsed object its id. mergeResults builds one CoachingMissionSection per resolved id from
 * the parsed objects. emitItems upserts the result and completes or fails the emitter.
 */
package app.coaching2

import android.database.SQLException
import app.jsonparse.BaseJsonParser
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.coaching.nodes.form.CoachingMissionForm
import com.caltavik.android.database.entities.coaching.nodes.section.CoachingMissionSection
import com.caltavik.android.parser.dwo.coaching.Section
import com.caltavik.android.parser.dwo.coaching.StaticSection
import io.reactivex.CompletableEmitter

class CoachingSectionDataSource(
    private val database: MTDatabase,
    private val gson: Gson
) : BaseJsonParser<CoachingMissionSection, String, CoachingMissionSection>() {

    override fun resolveItems(idSet: Set<String>): Pair<List<CoachingMissionSection>, List<String>> {
        // mergeResults uses this filtered id list as the output order, so a blank id never yields
        // a section.
        val resolvableIds = idSet.filterNot {
            it.isBlank()
        }

        return Pair(database.coachingMissionSectionDao().getSections(resolvableIds), resolvableIds)
    }

    override fun List<String>.prepareItems(
        jsonObject: JsonObject
    ): List<Any> {
        val nodes = this
        // Every element is parsed both as a Section and as a StaticSection, and also as a form
        // when the node is FORM. A FORM array of 2 elements yields 6 objects. Each node named in
        // the list must be present in the object as an array.
        return nodes.flatMap { node ->
            jsonObject.getAsJsonArray(node).parseSections() +
                    jsonObject.getAsJsonArray(node).parseForms(node) +
                    jsonObject.getAsJsonArray(node).parseStaticSections()
        }
    }

    private fun JsonArray.parseStaticSections(): List<StaticSection> {
        return map {
            // Each element must hold a staticNode object with an obj object inside, or the call
            // throws.
            gson.fromJson(it.asJsonObject.getAsJsonObject("staticNode").get("obj").asJsonObject, StaticSection::class.java)
        }
    }


    private fun JsonArray.parseForms(node: String): List<CoachingMissionForm> {
        // The filter checks the node name, not the element, so it keeps either every element or
        // none.
        return filter {
            node == "FORM"
        }.map {
            gson.fromJson(it.asJsonObject, CoachingMissionForm::class.java)
        }
    }

    private fun JsonArray.parseSections(): List<Section> {
        return map {
            gson.fromJson(it.asJsonObject, Section::class.java)
        }
    }

    override fun getKnownKeys(): List<String> {
        return listOf(
            "SECTION",
            "FORM",
            "OVERALL_FEEDBACK_SECTION"
        )
    }

    /**
     * Static sections all map to an empty key. Any type other than the three parsed ones throws.
     */
    override fun extractKey(pojo: Any): String? {
        return when (pojo) {
            is Section -> pojo.id
            is StaticSection -> ""
            is CoachingMissionForm -> pojo.id
            else -> throw ClassNotFoundException(
                "${CoachingSectionDataSource::class.java.name} class not found $pojo"
            )
        }
    }


    override fun List<CoachingMissionSection>.emitItems(
        emitter: CompletableEmitter
    ) {
        val list = this
        try {
            // All sections are upserted in one call. Only SQLException is routed to the emitter,
            // and any other exception propagates.
            database.coachingMissionSectionDao().upsertIds(*(list.toTypedArray<CoachingMissionSection>()))
            emitter.onComplete()
        } catch (e: SQLException) {
            emitter.onError(e)
        }
    }

    override fun Pair<List<CoachingMissionSection>, List<String>>.mergeResults(
        pojos: List<Any>
    ): List<CoachingMissionSection> {
        val s = this

        val internalKeys = s.second


        // Pojos are split by type, and objects of any other type are dropped.
        val staticList = mutableListOf<StaticSection>()
        val sectionList = mutableListOf<Section>()
        val formList = mutableListOf<CoachingMissionForm>()

        pojos.iterator().forEach {
            when (it) {
                is StaticSection -> staticList.add(it)
                is Section -> sectionList.add(it)
                is CoachingMissionForm -> formList.add(it)
            }
        }

        // Every section takes the showSection flag of the first form, if any
        val sectionWithShowSection = sectionList.map {
            // Without a parsed form, the section keeps its own flag.
            it.copy(showSection = formList.firstOrNull()?.showSection ?: it.showSection)
        }

        // With duplicate ids, associateBy keeps the last entry.
        val sectionMap = sectionWithShowSection.associateBy { it.id }
        val staticMap = staticList.associateBy { it.id }

        // Every resolved id must match a parsed section, or the non-null assertion throws. The
        // static section is looked up by the section's staticNode id and is null when none was
        // parsed.
        return internalKeys.map { nodeId ->
            val section = sectionMap[nodeId]!!
            CoachingMissionSection(
                section = section,
                staticSection = staticMap[section.staticNode.id]
            )
        }
    }


}
