/*
 * Declares the single bulk write for catalog content rows.
 */
package app.entity2

import com.caltavik.android.database.entities.content.CatalogContent

interface CatalogContentDao {
    fun insertCatalogContents(catalogContents: List<CatalogContent>)
}
