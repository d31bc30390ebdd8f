package com.caltavik.felix.database.entity

import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.InviteType
import com.caltavik.felix.beans.enums.SessionState
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlin.jvm.functions.FunctionN

/**
 * Extends Transacter so callers can group several inserts in one transaction.
 */
interface EntityQueries : Transacter {
    // These mappers take one argument per column of a wide table.
    fun <T : Any> entityVersionData(
        entityId: String,
        entityVersion: Int,
        mapper: FunctionN<T>
    ): Query<T>

    /**
     * This twin of the mapper form returns the row type directly; both filter on entityId together
     * with entityVersion.
     */
    fun entityVersionData(entityId: String, entityVersion: Int): Query<EntityVersionData>

    fun <T : Any> selectAllentityVersionData(mapper: FunctionN<T>): Query<T>

    fun selectAllentityVersionData(): Query<EntityVersionData>

    fun insertEntityVersionData(entity: EntityVersionData)

    fun <T : Any> selectById(id: String,
            mapper: FunctionN<T>): Query<T>

    fun selectById(id: String): Query<EntityStatic>

    fun <T : Any> selectAll(mapper: FunctionN<T>): Query<T>

    fun selectAll(): Query<EntityStatic>

    fun insert(entity: EntityStatic)

    /**
     * Mapper arguments follow the EntityLearner constructor order, ending with state and the
     * nullable sessionState.
     */
    fun <T : Any> selectAllEntityLearners(mapper: (String, String, Int, Long, Long, String?, EntityState, SessionState?)
    -> T): Query<T>

    fun selectAllEntityLearners(): Query<EntityLearner>

    fun insertEntityLearner(entity: EntityLearner)

    /**
     * Eight mapper arguments in column order; selectUserSeriesEntityByEntityId takes the same
     * shape.
     */
    fun <T : Any> selectAllUserSeriesEntity(mapper: (Boolean, String, InviteType, Long, Long, String,
            Long, Boolean) -> T): Query<T>

    fun selectAllUserSeriesEntity(): Query<UserSeriesEntity>


    fun <T : Any> selectUserSeriesEntityByEntityId(entityId: String, mapper: (Boolean, String, InviteType, Long,
            Long, String, Long, Boolean) -> T): Query<T>

    fun selectUserSeriesEntityByEntityId(entityId: String): Query<UserSeriesEntity>

    fun insertUserSeriesEntity(userSeriesEntity: UserSeriesEntity)
}
