/*
 * Holds one query's top search results: series, modules, files and assets, each list with its own
 * total, plus the query, tags, hub ids and asset categories. The totals are separate fields, so
 * they need not match their lists' sizes. It is built either from a GlobalSearch.TopSearches
 * response or, through the secondary constructor, from lists the device assembled itself, where
 * areLocalResults takes searchForced and assetEndCursor stays null. Both constructors copy the
 * asset list and categories with toMutableList, so later edits do not touch the caller's lists.
 */
package com.caltavik.android.vos.search

import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.search.global.GlobalSearch

/**
 * Data class, so equals and copy cover every primary field, including areLocalResults and
 * assetEndCursor.
 */
data class TopResultsVo(

    val searchString: String,

    val tags: List<String>,

    val hubIds: List<String>,

    val assetEndCursor: String? = null,

    val assetCategoryAttribute: MutableList<AssetSearch.Category>,

    val seriesList: List<ProgramsSearchVO>,

    val totalSeries: Int,

    val modulesList: List<ModulesSearchVO>,

    val totalModules: Int,

    val filesList: List<FilesSearchVO>,

    val totalFiles: Int,

    val assetsList: MutableList<AssetSearchVO> = mutableListOf(),

    val totalAssets: Int = 0,

    val total: Int,

    val areLocalResults :Boolean = false

) {
    /** Results the device found itself (the search's fallback): each count is its list's size. */
    constructor(
        searchString: String, tags: List<String>, assetsHubIds: List<String>, assetsCategory: List<AssetSearch.Category>,
        programs: List<ProgramsSearchVO>, programCount: Int, modules: List<ModulesSearchVO>, modulesCount: Int,
        files: List<FilesSearchVO>, fileCount: Int, assets: List<AssetSearchVO>, assetsCount: Int, totalCount: Int,
        searchForced: Boolean,
    ) : this(
        searchString = searchString, tags = tags, hubIds = assetsHubIds, assetCategoryAttribute = assetsCategory.toMutableList(),
        seriesList = programs, totalSeries = programCount, modulesList = modules, totalModules = modulesCount,
        filesList = files, totalFiles = fileCount, assetsList = assets.toMutableList(), totalAssets = assetsCount,
        total = totalCount, areLocalResults = searchForced,
    )

    /**
     * Maps the server's top searches. The asset cursor comes from assetResult.after, and each
     * result group's list is converted to its view-object type. areLocalResults keeps its default
     * of false, which marks these as server results.
     */
    constructor(topResults: GlobalSearch.TopSearches) : this(
        searchString = topResults.searchQuery,
        tags = topResults.tags,
        hubIds = topResults.hubIds,
        assetEndCursor = topResults.assetResult.after,
        assetCategoryAttribute = topResults.assetCategoryAttribute.toMutableList(),
        seriesList = topResults.seriesResult.programs.toProgramsSearchVOList(),
        totalSeries = topResults.seriesResult.totalPrograms,
        modulesList = topResults.moduleResult.modules.toModuleSearchVOList(),
        totalModules = topResults.moduleResult.total,
        filesList = topResults.fileResult.files.toFilesSearchVOList(),
        totalFiles = topResults.fileResult.total,
        assetsList = topResults.assetResult.assets.toAssetSearchItemList().toMutableList(),
        totalAssets = topResults.assetResult.total,
        total = topResults.total
    )
}
