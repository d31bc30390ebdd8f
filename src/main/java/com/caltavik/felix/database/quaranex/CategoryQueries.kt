/*
 * Declares the SQLDelight query contract for categories and their attributes: inserts, deletes and
 * reads wrapped in Query objects. Deletes work by parent, category ids, asset id or a sync time
 * cut-off. Each read has two forms: one that takes a mapper lambda over the row's columns and one
 * that returns a fixed row type. Because it extends Transacter, callers can group these calls in
 * transaction blocks.
 */
package com.caltavik.felix.database.quaranex

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.TransactionWithReturn
import com.squareup.sqldelight.TransactionWithoutReturn

interface CategoryQueries : Transacter {
    /**
     * syncTime is a Long cut-off of the same kind as CategoryDBO.syncedAt.
     */
    fun deleteAttributesBeforeSyncTime(syncTime: Long)

    fun deleteCategoriesBeforeSyncTime(syncTime: Long)

    fun <T : Any> attributesByHubId(assetHubid: String,
      mapper: (
    categoryId: String,
    categoryName: String,
    attributeId: String,
    name: String
  ) -> T): Query<T>

    fun attributesByHubId(assetHubid: String):
      Query<AttributesByHubId>

    /**
     * The fixed-type overload returns AttributeDBO, whose columns match this mapper's four
     * arguments.
     */
    fun <T : Any> attributesByCategoryIds(categoryIds: Collection<String>, mapper: (Category_id: String, Category_name: String, Attribute_id: String, syncedAt: Long) -> T): Query<T>

    fun attributesByCategoryIds(categoryIds: Collection<String>): Query<AttributeDBO>

    fun <T : Any> categoriesByAssetId(assetId: Collection<String>, mapper: (category_id: String, category_parent_id: String, category_name: String, synced_at: Long) -> T): Query<T>

    fun categoriesByAssetId(assetId: Collection<String>): Query<CategoryDBO>

    fun insertCategory(category: CategoryDBO)

    fun deleteCategoryByParentId(parentId: String)

    /**
     * Takes a collection, so one call can clear the attributes of several categories.
     */
    fun deleteAttributesByCategoryId(categoryId: Collection<String>)

    fun <T : Any> attributes(mapper: (
    parentId: String,
    categoryName: String,
    attributeId: String,
    name: String
  ) -> T): Query<T>

    fun attributes(): Query<Attributes>

    fun insertAttributes(attributes: AttributeDBO)

    fun deleteAttributesByAssetId(assetId: String)

    /**
     * In SQLDelight, a true noEnclosing makes the call fail if a transaction is already open.
     */
    override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit)

    override fun <R> transactionWithResult(noEnclosing: Boolean, bodyWithReturn: TransactionWithReturn<R>.() -> R): R
}
