/*
 * Reads and writes form data in a local SQLDelight database taken from a shared holder, which is
 * created and stored there if it is still empty. The query builders for forms, sections, eval
 * params and dirty eval params return Query objects without running them. sectionedFormItems
 * observes the section and eval param queries as flows and rebuilds the section view objects
 * whenever either one emits. It also reads the form row each time and marks every item with its
 * position in the whole form. The remaining functions store and look up per-user eval param rows
 * in transactions and insert the rows mapped from a NodeResponse.
 */
package com.caltavik.felix.datasource.local

import com.caltavik.felix.beans.enity.form.FormSectionVO
import com.caltavik.felix.beans.enity.form.Position
import com.caltavik.felix.beans.enity.form.toVO
import com.caltavik.felix.beans.enity.form.toVo
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.database.transactionTraced
import com.caltavik.felix.database.Caltavik
import com.caltavik.felix.database.entity.form.Form
import com.caltavik.felix.database.entity.form.evalparams.Evalparams
import com.caltavik.felix.database.entity.form.evalparams.FormEvalParmaUser
import com.caltavik.felix.database.entity.form.evalparams.PendingEvalParam
import com.caltavik.felix.database.entity.form.section.Section
import com.caltavik.felix.datasource.responses.NodeResponse
import com.caltavik.felix.executeAsList
import com.caltavik.felix.executeAsOneOrNull
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.runtime.coroutines.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

fun getForm(entityId : String, entityVersion : Int): Query<Form> {
    // The shared database is created on first use.
    val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
    // The query is returned unexecuted, so the caller decides whether to run it once or observe
    // it.
    return database.database.formQueries.form(entityId, entityVersion)
}

fun sections(entityId : String, entityVersion : Int, sessionNo: Int, learnerId: String, reviewerId: String): Query<Section> {
    val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
    // The generated query takes session, reviewer, learner, entity and version in that order, not
    // in this function's parameter order.
    return database.database.formSectionQueries.section(sessionNo,reviewerId, learnerId, entityId, entityVersion)
}

fun evalParams(
    entityId: String,
    entityVersion: Int,
    sessionNo: Int,
    learnerId: String,
    reviewerId: String
): Query<Evalparams> {
    val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
    return database.database.evalParamsQueries.evalparams(sessionNo,reviewerId, learnerId, entityId, entityVersion)
}

fun getDirtyEvalParams(
    entityId: String,
    entityVersion: Int,
    sessionNo: Int,
    learnerId: String,
    reviewerId: String
): Query<PendingEvalParam> {
    val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
    // The order here is entity, version, session, reviewer, learner, which differs from the
    // sections and evalparams queries.
    return database.database.evalParamsQueries.dirtyEvalparams(entityId, entityVersion, sessionNo, reviewerId, learnerId)
}

fun sectionedFormItems(
    entityId: String,
    entityVersion: Int,
    sessionNo: Int,
    learnerId: String,
    reviewerId: String,
    actionId: ActionId
): Flow<List<FormSectionVO>> {
    // asFlow emits again when the tables behind the query change, and each emission reruns the
    // query with actionId.
    val formItems = evalParams(entityId, entityVersion, sessionNo, learnerId, reviewerId).asFlow().map { it.executeAsList(actionId) }
    val sections = sections(entityId, entityVersion, sessionNo, learnerId, reviewerId).asFlow().map { it.executeAsList(actionId) }
    // combine emits only after both flows have emitted once, then rebuilds on every new emission
    // using the latest value of the other flow.
    return formItems.combine(sections) { formItemList, sectionList ->
        val formEntity = getForm(entityId, entityVersion).executeAsList(actionId).firstOrNull()
        sectionList.mapIndexed { sectionIndex, section ->
            section.toVO(
                section.children.mapIndexedNotNull { evalParamIndex, sectionEvalParam ->
                    val position = getPosition(sectionList, section, sectionIndex, evalParamIndex)
                    // This is a linear search of all eval params for each child.
                    formItemList.firstOrNull {
                        it.id == sectionEvalParam.id
                    }?.toVo(
                        position
                    )
                }.sortedBy {
                    it.order
                }.toMutableList(), isShowSection = formEntity?.showSection
            )
        }
    }
}

/**
 * Positions span the whole form. With sections of 2 and 3 children, section 0 child 0 is TOP,
 * section 1 child 2 is BOTTOM and the other three are MIDDLE.
 */
private fun getPosition(
    sectionList: List<Section>,
    section: Section,
    sectionIndex: Int,
    evalParamIndex: Int
) = if (sectionList.size == 1 && section.children.size == 1) {
    Position.SINGLE
} else if (sectionIndex == 0 && evalParamIndex == 0) {
    Position.TOP
} else if (sectionIndex == sectionList.size - 1 && evalParamIndex == section.children.size - 1) {
    Position.BOTTOM
} else {
    Position.MIDDLE
}

fun saveUserEvalParam(userEvalParam: List<FormEvalParmaUser>,actionId:ActionId) {
    val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
    val caltavik = database.database
    // All inserts run in one traced transaction, so an exception from any insert rolls back the
    // whole batch.
    caltavik.transactionTraced(actionId, "saveUserEvalParam") {
        userEvalParam.forEach { data->
            caltavik.evalParamsQueries.insertUserData(data)
        }
    }
}

fun getUserEvalparam(userEvalparam: List<FormEvalParmaUser>, actionId: ActionId) : List<FormEvalParmaUser>{
    var userList :MutableList<FormEvalParmaUser> = mutableListOf()
    val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
    val caltavik = database.database
    caltavik.transaction {
        userEvalparam.forEach {
            // Inputs with no stored row are skipped, so the result can be shorter than the input
            // while keeping its order.
            val data =  caltavik.evalParamsQueries.evalParamUserData(it.id, it.userId, it.entityId,it.reviewerId, it.sessionNo).executeAsOneOrNull(actionId)
            if(data!=null){
                userList.add(data)
            }
        }
    }

    return userList
}

/**
 * There is no transaction here, so the caller must wrap this if it needs the five insert groups
 * applied atomically.
 */
fun saveNodeData(caltavik: Caltavik,nodeResponse: NodeResponse) {
    nodeResponse.mapToNode().forEach {
        caltavik.nodeQueries.insert(it)
    }
    nodeResponse.mapToSection().forEach {
        caltavik.formSectionQueries.insertSection(FormSection = it)
    }
    nodeResponse.mapToEvalParams().forEach {
        caltavik.evalParamsQueries.insert(formEvalParams = it)
    }
    nodeResponse.mapToForm().forEach {
        caltavik.formQueries.insertForm(form = it)
    }
    nodeResponse.mapToActivity().forEach {
       caltavik.nodeActivityQueries.insertActivity(activity = it)
    }
}
