package com.caltavik.felix.quaranex.datasource

import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.quaranex.type.AssetCategoryAttributesInput
import com.caltavik.felix.quaranex.type.RepAssetEngagementTypes
import com.caltavik.felix.quaranex.type.RepAssetSortFields
import com.caltavik.felix.quaranex.type.RepAssetSortInput
import com.caltavik.felix.quaranex.type.SortOrder
import com.apollographql.apollo3.api.Optional


/** Extension method to get list of attributes ids from the asset search request **/
internal fun AssetSearch.Request.attributesIds(): List<String> {
    // Only the last Attributes filter counts, and categories with null attribute lists are
    // skipped. With no filter or no attributes the result is an empty list.
    return this.filters.filterIsInstance<AssetSearch.Filter.Attributes>()
        .lastOrNull()
        ?.attributes
        ?.map { attributeCategory ->
            attributeCategory.attributes?.map { attribute -> attribute.id }
        }
        ?.filterNotNull()
        ?.flatten()
        ?: emptyList()
}

/** Extension method to get list of attributes category and attribute ids
 * from the attributes filter of the request **/
internal fun AssetSearch.Request.attributes(): List<AssetCategoryAttributesInput>? {
    // With no Attributes filter or no attributes this returns null, not an empty list. Only the
    // last filter is used.
    return this.filters.filterIsInstance<AssetSearch.Filter.Attributes>()
        .lastOrNull()
        ?.attributes
        ?.map { attributeCategory ->
            AssetCategoryAttributesInput(
                attributeCategoryId = attributeCategory.id,
                attributeIds = Optional.presentIfNotNull(
                    attributeCategory.attributes?.map { attribute ->
                        attribute.id
                    }
                )
            )
        }
}

/** Extension method to get list of hub ids from the hub filter of the request **/
internal fun AssetSearch.Request.hubIds(): List<String> {
    // A later Hub filter overrides earlier ones; no filter or null hubIds gives an empty list.
    return this.filters.filterIsInstance<AssetSearch.Filter.Hub>()
        .lastOrNull()
        ?.hubIds ?: emptyList()
}

/** Extension method to check whether the request has a bookmarked filter **/
internal fun AssetSearch.Request.bookmarked(): Boolean =
    this.filters.filterIsInstance<AssetSearch.Filter.Bookmarked>().isNotEmpty()

/** Extension method to check whether the request has a recently modified filter **/
internal fun AssetSearch.Request.recentlyModified(): Boolean =
    this.filters.filterIsInstance<AssetSearch.Filter.RecentlyModified>().isNotEmpty()

/** Extension method to check whether the request has a shared by me filter **/
internal fun AssetSearch.Request.sharedByMe(): Boolean =
    this.filters.filterIsInstance<AssetSearch.Filter.SharedByMe>().isNotEmpty()

/** Return the sort input for the sorting field of the request **/
internal fun AssetSearch.Request.sort(): RepAssetSortInput {
    // This when has no else, so a new SortingFields value will not compile until it is mapped
    // here. Only A_Z sorts ascending.
    return when (this.sortingFields) {

        AssetSearch.SortingFields.RecentlyModified -> RepAssetSortInput(
            order = Optional.presentIfNotNull(SortOrder.DESC),
            sortBy = Optional.presentIfNotNull(RepAssetSortFields.UPDATED_ON)
        )

        AssetSearch.SortingFields.AverageRatings -> RepAssetSortInput(
            order = Optional.presentIfNotNull(SortOrder.DESC),
            sortBy = Optional.presentIfNotNull(RepAssetSortFields.RATING)
        )

        AssetSearch.SortingFields.NoOfViews -> RepAssetSortInput(
            order = Optional.presentIfNotNull(SortOrder.DESC),
            sortBy = Optional.presentIfNotNull(RepAssetSortFields.TOTAL_VIEWS)
        )

        AssetSearch.SortingFields.NoOfShares -> RepAssetSortInput(
            order = Optional.presentIfNotNull(SortOrder.DESC),
            sortBy = Optional.presentIfNotNull(RepAssetSortFields.SHARES)
        )

        AssetSearch.SortingFields.A_Z -> RepAssetSortInput(
            order = Optional.presentIfNotNull(SortOrder.ASC),
            sortBy = Optional.presentIfNotNull(RepAssetSortFields.NAME)
        )
    }
}

/** Bookmarked takes precedence over recently modified **/
internal fun AssetSearch.Request.engagementTypes(): RepAssetEngagementTypes {

    // Branch order sets precedence, so a request with both Bookmarked and RecentlyModified filters
    // gets BOOKMARKED. SharedByMe does not affect the result.
    return when {

        bookmarked() -> {
            RepAssetEngagementTypes.BOOKMARKED
        }

        recentlyModified() -> {
            RepAssetEngagementTypes.RECENTLY_UPDATED
        }

        else -> {
            RepAssetEngagementTypes.ALL
        }
    }
}
