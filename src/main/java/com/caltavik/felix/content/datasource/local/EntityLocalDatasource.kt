/*
 * Persists entity response objects into the local database. Each top-level save first fetches the
 * shared database from globalDatabase, creating and registering it when absent. It then writes
 * entity static rows, version data, user-series rows and learner rows through entityQueries, and
 * attachment rows through mediaQueries. The Caltavik extension helpers do the per-table writes
 * without opening a block of their own, so callers wrap them in transactionTraced. Static rows are
 * written before their media because the media rows for those entity ids are deleted and rebuilt
 * from the supporting documents.
 */
package com.caltavik.felix.content.datasource.local

import com.caltavik.felix.beans.media.SupportedDocumentObject
import com.caltavik.felix.beans.media.mapToSupportingDocumentObject
import com.caltavik.felix.beans.network.dtos.MediaDto
import com.caltavik.felix.content.beans.dtos.entity.EntityLearnerDTO
import com.caltavik.felix.content.beans.dtos.entity.EntityStaticDto
import com.caltavik.felix.content.beans.dtos.entity.UserSeriesEntityDTO
import com.caltavik.felix.content.mappers.getEntityVersionData
import com.caltavik.felix.content.mappers.toDBO
import com.caltavik.felix.content.responses.EntitiesDataResponse
import com.caltavik.felix.content.responses.EntityDataResponse
import com.caltavik.felix.content.responses.ListEntitiesResponse
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.database.transactionTraced
import com.caltavik.felix.database.Caltavik
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.media.toDBO
import com.caltavik.felix.utils.ActionId

/**
 * Flattens every entity's supporting documents into one list, each tagged with its owning entityId
 * as parent; two entities holding 2 and 1 documents give 3 items, and an entity with none adds
 * nothing.
 */
internal fun mapSupportedDocumentFromEntityStatic(entityStatic: List<EntityStaticDto>): List<SupportedDocumentObject> {
    return entityStatic.map {
        it.supportedDocuments.mapToSupportingDocumentObject(it.entityId)
    }.flatten()
}

/**
 * Saves a multi-entity response with all four table writes grouped in one transactionTraced block,
 * labelled with actionId and a fixed name.
 */
internal fun saveEntitiesData(entitiesDataResponse: EntitiesDataResponse, actionId: ActionId) {
    // Create and register the shared database on first use
    var database = globalDatabase.get()
    if (database == null) {
        database = Database(createDriverInternal())
        globalDatabase.set(database)
    }
    val caltavik = database.database
    caltavik.transactionTraced(
        actionId,
        "saveEntitiesDataEntitiesDataResponse"
    ) {
        // Statics go first: this step clears and rewrites the media rows for these entity ids
        // before the other tables are filled.
        caltavik.saveEntityStatic(entitiesDataResponse.gameStatic)
        caltavik.saveEntityVersionData(entitiesDataResponse)
        caltavik.saveUserSeriesEntity(entitiesDataResponse.userSeriesEntityDTO)
        caltavik.saveEntityLearner(entitiesDataResponse.entityLearners)
    }
}

/**
 * Same four writes, in the same order, as saveEntitiesData, for a list response; only the response
 * type and the trace label differ.
 */
internal fun saveEntitiesListData(listEntitiesResponse: ListEntitiesResponse, actionId: ActionId) {
    // Create and register the shared database on first use
    var database = globalDatabase.get()
    if (database == null) {
        database = Database(createDriverInternal())
        globalDatabase.set(database)
    }
    val caltavik = database.database
    caltavik.transactionTraced(
        actionId,
        "saveEntitiesListDataListEntitiesResponse"
    ) {
        caltavik.saveEntityStatic(listEntitiesResponse.gameStatic)
        caltavik.saveEntityVersionData(listEntitiesResponse)
        caltavik.saveUserSeriesEntity(listEntitiesResponse.userSeriesEntityDTO)
        caltavik.saveEntityLearner(listEntitiesResponse.entityLearners)
    }
}

internal fun saveEntityData(entityDataResponse: EntityDataResponse, actionId: ActionId) {
    // Statics and their media are written here in their own transactionTraced blocks, separate
    // from the block that writes the version data below.
    saveEntityStatic(entityDataResponse.gameStatic, entityDataResponse.medias, actionId)
    // Create and register the shared database on first use
    var database = globalDatabase.get()
    if (database == null) {
        database = Database(createDriverInternal())
        globalDatabase.set(database)
    }
    val caltavik = database.database
    caltavik.entityQueries.transactionTraced(
        actionId,
        "saveEntityDataEntityDataResponse"
    ) {
        entityDataResponse.getEntityVersionData().forEach {  data ->
            caltavik.entityQueries.insertEntityVersionData(data)
        }
    }
}

/**
 * Inserts one row per version-data record derived from the list response; the shown callers run it
 * inside a transactionTraced block.
 */
internal fun Caltavik.saveEntityVersionData(listEntitiesResponse: ListEntitiesResponse) {
    val entityVersionDataList = listEntitiesResponse.getEntityVersionData()
    entityVersionDataList.forEach { data ->
        entityQueries.insertEntityVersionData(data)
    }
}

/**
 * Same as the overload above, for an EntitiesDataResponse.
 */
internal fun Caltavik.saveEntityVersionData(entitiesDataResponse: EntitiesDataResponse) {
    val entityVersionDataList = entitiesDataResponse.getEntityVersionData()
    entityVersionDataList.forEach { data ->
        entityQueries.insertEntityVersionData(data)
    }
}

/**
 * Writes entity rows and replaces their attachments: every media row keyed by a saved entity id is
 * deleted, then each supporting document is reinserted.
 */
internal fun Caltavik.saveEntityStatic(entityStatics: List<EntityStaticDto>) {
    val supportedAttachmentList = mapSupportedDocumentFromEntityStatic(entityStatics)
    val parentIdList = mutableListOf<String>()
    entityStatics.map { it.toDBO() }.forEach { game ->
        entityQueries.insert(game)
        // The ids collected here drive the bulk delete below, so only the attachments of entities
        // in this batch are cleared.
        parentIdList.add(game.entityId)
    }
    mediaQueries.deleteByParentIdBulk(parentIdList)
    // When a document carries its media, the media row is inserted before the document row that
    // refers to it; a document without media gets only its document row.
    supportedAttachmentList.forEach { supportedDoc ->
        supportedDoc.media?.let { media ->
            mediaQueries.insertMedia(media.toDBO())
        }
        mediaQueries.insert(supportedDoc.toDBO())
    }
}

internal fun Caltavik.saveUserSeriesEntity(userSeriesEntityDTO: List<UserSeriesEntityDTO>) {
    val userSeriesEntityList = userSeriesEntityDTO.map { it.toDBO() }
    userSeriesEntityList.forEach { data ->
        entityQueries.insertUserSeriesEntity(data)
    }
}

internal fun Caltavik.saveEntityLearner(entityLearners: List<EntityLearnerDTO>) {
    entityLearners.forEach {
        entityQueries.insertEntityLearner(it.toDBO())
    }
}

/**
 * Single-entity variant: media rows come from the separate medias list rather than from the
 * documents, and the writes are split into two transactionTraced blocks, the first on
 * entityQueries and the second on mediaQueries.
 */
internal fun saveEntityStatic(entityStatics: List<EntityStaticDto>, medias: List<MediaDto>, actionId: ActionId) {

    val supportedDocuments = mapSupportedDocumentFromEntityStatic(entityStatics)
    val parentIdList = mutableListOf<String>()
    // Create and register the shared database on first use
    var database = globalDatabase.get()
    if (database == null) {
        database = Database(createDriverInternal())
        globalDatabase.set(database)
    }
    val caltavik = database.database
    caltavik.entityQueries.transactionTraced(
        actionId,
        "saveEntityStaticList"
    ) {
        entityStatics.map { it.toDBO() }.forEach { game ->
            caltavik.entityQueries.insert(game)
            // parentIdList is filled inside the first block and read by the second, so the blocks
            // must run in this order.
            parentIdList.add(game.entityId)
        }
    }
    caltavik.mediaQueries.transactionTraced(
        actionId,
        "saveEntityStaticListMedia"
    ) {
        caltavik.mediaQueries.deleteByParentIdBulk(parentIdList)

        val savedMedia = mutableSetOf<String>()
        supportedDocuments.forEach { supportedDoc ->
            savedMedia.add(supportedDoc.mediaId)
            caltavik.mediaQueries.insert(supportedDoc.toDBO())
        }

        // Only media referenced by a supporting document are stored; documents pointing at m1 and
        // m2, with medias m1 and m3, insert just m1.
        medias.forEach { media ->
            media.takeIf { savedMedia.contains(it.id) }?.let {
                caltavik.mediaQueries.insertMedia(it.toDBO())
            }
        }
    }
}
