/*
 * Base for asset paging sources that invalidate themselves whenever a watched SQLDelight query
 * reports changed results. Assigning either query property moves this listener from the old query
 * to the new one. On invalidation, both queries are detached and cleared, so a dead source stops
 * receiving updates.
 */
package com.caltavik.felix.quaranex.searchAssetsPagingSource

import androidx.paging.PagingSource

import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.database.quaranex.AssetDBO
import com.caltavik.felix.database.quaranex.SearchAssets
import com.squareup.sqldelight.Query

import kotlin.properties.Delegates

abstract class SearchAssetsPagingSource : PagingSource<String, AssetSearch.Asset>(), Query.Listener {

    protected var searchQuery by Delegates.observable<Query<SearchAssets>?>(null) { _, oldQuery, newQuery ->
        oldQuery?.removeListener(this)
        newQuery?.addListener(this)
    }

    protected var localAssetDBOQuery by Delegates.observable<Query<AssetDBO>?>(null) { _, oldQuery, newQuery ->
        oldQuery?.removeListener(this)
        newQuery?.addListener(this)
    }

    init {
        registerInvalidatedCallback {
            searchQuery?.removeListener(this)
            searchQuery = null

            localAssetDBOQuery?.removeListener(this)
            localAssetDBOQuery = null
        }
    }

    /**
     * Paging reacts to invalidation by creating a new source and reloading.
     */
    override fun queryResultsChanged() {
        invalidate()
    }
}
