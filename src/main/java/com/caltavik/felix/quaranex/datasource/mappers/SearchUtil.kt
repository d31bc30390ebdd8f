/*
 * Finds which hub names and category attribute names contain a search string, ignoring case. The
 * public function returns two empty lists for a null or empty string. Otherwise it runs both
 * private filters and returns hubs first, attributes second.
 */
package com.caltavik.felix.quaranex.datasource.mappers

import com.caltavik.felix.quaranex.beans.category.Category
import com.caltavik.felix.quaranex.beans.category.CategoryAttribute
import com.caltavik.felix.database.quaranex.QuaraNexDBO

private fun assetHubsContainingSearchString(
    assetHubs: List<QuaraNexDBO>,
    searchString: String
): List<String> {
    val assetHubsMatchingSearchString =
        assetHubs.filter { it.name.contains(searchString, ignoreCase = true) }
    return assetHubsMatchingSearchString.map { it.name }
}

private fun attributesContainingSearchString(
    categories: List<Category>,
    searchString: String
): List<String> {
    val matchingAttributes = mutableListOf<String>()
    // Names are gathered in category order, and duplicates across categories are kept.
    categories.forEach { category ->
        val attributesMatchingSearchString =
            category.attributes.filter { it.name.contains(searchString, ignoreCase = true) }
        attributesMatchingSearchString.forEach {
            matchingAttributes.add(it.name)
        }
    }
    return matchingAttributes.toList()
}

fun getMatchingHubAttributesForAsset(
    searchString: String?,
    assetHubsForAssetId: List<QuaraNexDBO>,
    categoryAttributeList: List<Category>
): Pair<List<String>, List<String>> {
    // An empty string would match every name through contains, so hubs "A" and "B" would both be
    // returned without this check.
    return if (searchString.isNullOrEmpty()) {
        Pair(emptyList(), emptyList())
    } else {
        val hubs = assetHubsContainingSearchString(assetHubsForAssetId, searchString)
        val attributes =
            attributesContainingSearchString(categoryAttributeList, searchString)
        Pair(hubs, attributes)
    }
}
