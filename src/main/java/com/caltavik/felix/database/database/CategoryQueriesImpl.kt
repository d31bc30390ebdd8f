/*
 * Runs the SQL for category and attribute rows and wraps the reads in Query objects that can be
 * re-run when data changes. Each read has two overloads: one takes a mapper over the cursor
 * columns, and the other passes a mapper that builds the matching row class. Every Query registers
 * in one of the four listener lists below. Each write runs its statement through the driver and
 * then calls notifyQueries with the lists whose results the write can change, including lists that
 * belong to the assets queries.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.database.quaranex.AttributeDBO
import com.caltavik.felix.database.quaranex.Attributes
import com.caltavik.felix.database.quaranex.AttributesByHubId
import com.caltavik.felix.database.quaranex.CategoryDBO
import com.caltavik.felix.database.quaranex.CategoryQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * Takes the owning database so that a write can reach listener lists held by other query objects,
 * such as assetsQueries.
 */
internal class CategoryQueriesImpl(
  private val database: CaltavikImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), CategoryQueries {
  /**
   * Holds every live query made by categoriesByAssetId; writes pass this list to notifyQueries so
   * those queries re-run.
   */
  internal val categoriesByAssetId: MutableList<Query<*>> =
    copyOnWriteList()

  internal val attributesByCategoryIds: MutableList<Query<*>> =
    copyOnWriteList()

  internal val attributes: MutableList<Query<*>> = copyOnWriteList()

  internal val attributesByHubId: MutableList<Query<*>> =
    copyOnWriteList()

  /**
   * Reads CategoryDBO columns by position in the order categoryId, parentId, name, syncedAt. A
   * null in any column throws at the non-null assertion.
   */
  public override fun <T : Any> categoriesByAssetId(assetIds: Collection<String>,
      mapper: (
    categoryId: String,
    parentId: String,
    name: String,
    syncedAt: Long
  ) -> T): Query<T> = CategoriesByAssetIdQuery(assetIds) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!
    )
  }

  public override fun categoriesByAssetId(assetIds: Collection<String>):
      Query<CategoryDBO> = categoriesByAssetId(assetIds) { categoryId,
      parentId, name, syncedAt ->
    CategoryDBO(
      categoryId,
      parentId,
      name,
      syncedAt
    )
  }

  /**
   * The cursor order here is attributeId, name, parentId, syncedAt, which is the AttributeDBO
   * column order used by SELECT * and by insertAttributes.
   */
  public override fun <T : Any> attributesByCategoryIds(parentId: Collection<String>,
      mapper: (
    attributeId: String,
    name: String,
    parentId: String,
    syncedAt: Long
  ) -> T): Query<T> = AttributesByCategoryIdsQuery(parentId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!
    )
  }

  public override fun attributesByCategoryIds(parentId: Collection<String>):
      Query<AttributeDBO> = attributesByCategoryIds(parentId) { attributeId,
      name, parentId_, syncedAt ->
    AttributeDBO(
      attributeId,
      name,
      parentId_,
      syncedAt
    )
  }

  /**
   * The join keeps only attributes whose parentId matches a categoryId. GROUP BY gives one row per
   * pair of parentId and attributeId, so duplicate matches from the join collapse into a single
   * row.
   */
  public override fun <T : Any> attributes(mapper: (
    parentId: String,
    categoryName: String,
    attributeId: String,
    name: String
  ) -> T): Query<T> = Query(
                -79599696, attributes, driver,
      "category.sq", "attributes", """
      |SELECT
      |    atr.parentId,
      |    cat.name AS categoryName,
      |    atr.attributeId,
      |    atr.name
      |FROM
      |    AttributeDBO atr
      |INNER JOIN
      |    CategoryDBO cat ON atr.parentId == cat.categoryId
      |GROUP BY atr.parentId, atr.attributeId
      """.trimMargin()
    ) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!
    )
  }

  public override fun attributes(): Query<Attributes> =
      attributes { parentId, categoryName, attributeId, name ->
    Attributes(
      parentId,
      categoryName,
      attributeId,
      name
    )
  }

  /**
   * Delegates the SQL to AttributesByHubIdQuery, which filters by the asset hub id through a
   * subquery.
   */
  public override fun <T : Any> attributesByHubId(assetHubid: String,
      mapper: (
    categoryId: String,
    categoryName: String,
    attributeId: String,
    name: String
  ) -> T): Query<T> = AttributesByHubIdQuery(assetHubid) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!
    )
  }

  public override fun attributesByHubId(assetHubid: String):
      Query<AttributesByHubId> = attributesByHubId(assetHubid) { categoryId,
      categoryName, attributeId, name ->
    AttributesByHubId(
      categoryId,
      categoryName,
      attributeId,
      name
    )
  }

  /**
   * INSERT OR REPLACE binds values by position, so the bind order must follow the CategoryDBO
   * table's column order. A conflicting row is replaced, not rejected.
   */
  public override fun insertCategory(dbo: CategoryDBO) {
    driver.execute(
        -305462096, """INSERT OR REPLACE INTO CategoryDBO VALUES (?, ?, ?, ?)""", 4) {
      bindString(1, dbo.categoryId)
      bindString(2, dbo.parentId)
      bindString(3, dbo.name)
      bindLong(4, dbo.syncedAt)
    }
    // Re-runs the three category-based queries. attributesByCategoryIds is not in the list because
    // it reads AttributeDBO alone.
    notifyQueries(-305462096) {
      database.categoryQueries.attributesByHubId +
          database.categoryQueries.attributes +
          database.categoryQueries.categoriesByAssetId
    }
  }

  /**
   * The comparison is strict. With syncTime 100, a row synced at 99 is deleted and a row synced at
   * 100 is kept.
   */
  public override fun deleteCategoriesBeforeSyncTime(syncTime: Long) {
    driver.execute(1244410503, """DELETE FROM CategoryDBO WHERE syncedAt < ?""", 1) {
      bindLong(1, syncTime)
    }
    notifyQueries(1244410503) {
      database.categoryQueries.attributesByHubId +
          database.categoryQueries.attributes +
          database.categoryQueries.categoriesByAssetId
    }
  }

  /**
   * The bind order here is attributeId, name, parentId, matching AttributeDBO and not CategoryDBO.
   */
  public override fun insertAttributes(dbo: AttributeDBO) {
    driver.execute(
        1912786057,
        """INSERT OR REPLACE INTO AttributeDBO VALUES (?, ?, ?, ?)""", 4) {
      bindString(1, dbo.attributeId)
      bindString(2, dbo.name)
      bindString(3, dbo.parentId)
      bindLong(4, dbo.syncedAt)
    }
    notifyQueries(1912786057) {
      // Attribute changes also notify four assets queries held by database.assetsQueries, so those
      // queries depend on AttributeDBO.
      database.categoryQueries.attributesByHubId +
          database.assetsQueries.offlineAssetsWithSearchCount +
          database.assetsQueries.assetCount +
          database.assetsQueries.searchAssets +
          database.categoryQueries.attributes +
          database.assetsQueries.searchOfflineAssetsWithFilters +
          database.categoryQueries.attributesByCategoryIds
    }
  }

  /**
   * Removes the categories whose parentId equals the argument. Their attributes stay in
   * AttributeDBO, but the joined queries stop returning them.
   */
  public override fun deleteCategoryByParentId(parentId: String) {
    driver.execute(1108879390, """DELETE FROM CategoryDBO WHERE parentId = ?""", 1) {
      bindString(1, parentId)
    }
    notifyQueries(1108879390) {
      database.categoryQueries.attributesByHubId +
          database.categoryQueries.attributes +
          database.categoryQueries.categoriesByAssetId
    }
  }

  public override fun deleteAttributesByCategoryId(categoryIds: Collection<String>) {
    // Builds one placeholder per id, so the SQL text depends on the size of the collection. This
    // is why null is passed as the statement identifier below.
    val categoryIdsIndexes = createArguments(count = categoryIds.size)
    driver.execute(null, "DELETE FROM AttributeDBO WHERE parentId IN $categoryIdsIndexes",
        categoryIds.size) {
      // SQL parameters are 1-based. Three ids bind to indexes 1, 2 and 3.
      categoryIds.forEachIndexed { index, categoryId ->
        bindString(index + 1, categoryId)
      }
    }
    // Notifies the same seven lists as insertAttributes, because it changes the same table.
    notifyQueries(-2037849333) {
      database.categoryQueries.attributesByHubId +
          database.assetsQueries.offlineAssetsWithSearchCount +
          database.assetsQueries.assetCount +
          database.assetsQueries.searchAssets +
          database.categoryQueries.attributes +
          database.assetsQueries.searchOfflineAssetsWithFilters +
          database.categoryQueries.attributesByCategoryIds
    }
  }

  /**
   * Matches AttributeDBO.parentId against the single value given and notifies the same lists as
   * the other attribute deletes.
   */
  public override fun deleteAttributesByAssetId(parentId: String) {
    driver.execute(-1940568807, """DELETE FROM AttributeDBO WHERE parentId = ?""", 1) {
      bindString(1, parentId)
    }
    notifyQueries(-1940568807) {
      database.categoryQueries.attributesByHubId +
          database.assetsQueries.offlineAssetsWithSearchCount +
          database.assetsQueries.assetCount +
          database.assetsQueries.searchAssets +
          database.categoryQueries.attributes +
          database.assetsQueries.searchOfflineAssetsWithFilters +
          database.categoryQueries.attributesByCategoryIds
    }
  }

  /**
   * The strict less-than keeps rows whose syncedAt equals syncTime, as in
   * deleteCategoriesBeforeSyncTime.
   */
  public override fun deleteAttributesBeforeSyncTime(syncTime: Long) {
    driver.execute(-1707421054, """DELETE FROM AttributeDBO WHERE syncedAt < ?""", 1) {
      bindLong(1, syncTime)
    }
    notifyQueries(-1707421054) {
      database.categoryQueries.attributesByHubId +
          database.assetsQueries.offlineAssetsWithSearchCount +
          database.assetsQueries.assetCount +
          database.assetsQueries.searchAssets +
          database.categoryQueries.attributes +
          database.assetsQueries.searchOfflineAssetsWithFilters +
          database.categoryQueries.attributesByCategoryIds
    }
  }

  /**
   * Builds its SQL on each execute from the current assetIds, matching them against
   * CategoryDBO.parentId. The superclass stores it in categoriesByAssetId so that notifications
   * reach it.
   */
  private inner class CategoriesByAssetIdQuery<out T : Any>(
    public val assetIds: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(categoriesByAssetId, mapper) {
    public override fun execute(): SqlCursor {
      // The placeholder count is recomputed on each run, so the number of bound values always
      // matches the number of placeholders.
      val assetIdsIndexes = createArguments(count = assetIds.size)
      return driver.executeQuery(null, "SELECT * FROM CategoryDBO WHERE parentId IN $assetIdsIndexes",
          assetIds.size) {
        assetIds.forEachIndexed { index, assetId ->
          bindString(index + 1, assetId)
        }
      }
    }

    public override fun toString(): String = "category.sq:categoriesByAssetId"
  }

  /**
   * Works like CategoriesByAssetIdQuery but reads AttributeDBO. The lambda parameter is parentId_
   * so it does not shadow the property it iterates.
   */
  private inner class AttributesByCategoryIdsQuery<out T : Any>(
    public val parentId: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(attributesByCategoryIds, mapper) {
    public override fun execute(): SqlCursor {
      val parentIdIndexes = createArguments(count = parentId.size)
      return driver.executeQuery(null, "SELECT * FROM AttributeDBO WHERE parentId IN $parentIdIndexes",
          parentId.size) {
        parentId.forEachIndexed { index, parentId_ ->
          bindString(index + 1, parentId_)
        }
      }
    }

    public override fun toString(): String = "category.sq:attributesByCategoryIds"
  }

  /**
   * The hub id is nullable here even though the public method passes a non-null String.
   */
  private inner class AttributesByHubIdQuery<out T : Any>(
    public val assetHubid: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(attributesByHubId, mapper) {
    /**
     * SQL "= ?" never matches NULL, so a null hub id switches to "IS ?". The scalar subquery
     * yields the first matching assetId, and if no asset has that hub id it yields NULL, so no
     * rows come back.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT
    |    cat.categoryId,
    |    cat.name AS categoryName,
    |    atr.attributeId,
    |    atr.name
    |FROM
    |    AttributeDBO atr
    |INNER JOIN
    |    CategoryDBO cat ON atr.parentId == cat.categoryId
    |WHERE cat.parentId = (SELECT assetId FROM QuaraNexAssetDBO WHERE assetHubid ${if (assetHubid == null) "IS" else "="} ?)
    |GROUP BY atr.parentId, atr.attributeId
    """.trimMargin(), 1) {
          // Binds the hub id, or null, to the single placeholder in the subquery.
          bindString(1, assetHubid)
        }

    public override fun toString(): String = "category.sq:attributesByHubId"
  }
}
