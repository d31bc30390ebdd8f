/*
 * Extends BaseDao for WelbeTra learning objects with reads by dataset, id list or parent, as
 * entities, WelbeTraDetailVo or WelbeTraVo. It also offers text searches as coroutine Flows of
 * EntityVo or FilesSearchVO and three PagingSource queries for paged lists. Writes cover bulk
 * deletes, option, visibility, title, sync and download-state updates.
 */
package app.entity2

import androidx.paging.PagingSource
import basedao.BaseDao
import com.caltavik.android.database.entities.content.CatalogContent
import com.caltavik.android.database.entities.content.WelbeTra
import com.caltavik.android.database.entities.content.SupportingDocumentObject
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.content.learningobjects.WelbeTraVo
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.search.FilesSearchVO
import app.download.db.DownloadState
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

/**
 * Besides WelbeTra rows, this DAO also saves SupportingDocumentObject and CatalogContent
 * lists.
 */
interface WelbeTraDao : BaseDao<WelbeTra> {
    fun observeDetailVos(datasetId: String, fileId: Int): Flowable<List<WelbeTraDetailVo>>
    fun observeDetailVo(welbeTraId: String): Flowable<WelbeTraDetailVo>
    fun getLearningObjects(datasetId: String): List<WelbeTra>
    fun getWelbeTraIds(deletedIds: String, downloadDate: Long): List<String>
    /**
     * Returns Completable, unlike deleteByIds and deleteLearningObjectsFor, which return Unit.
     */
    fun clearLearningObjectsOlderThan(externalId: String, timestamp: Long): Completable
    fun observeEntitySearch(searchText: String, euid: List<String>, userRole: Boolean): Flow<List<EntityVo>>
    fun getLearningObjectsByIds(moduleType: List<String>): List<WelbeTra>
    fun saveSupportingDocuments(supportingDocuments: List<SupportingDocumentObject>)
    fun getDetailVosByIds(welbeTraIds: List<String>): List<WelbeTraDetailVo>
    /**
     * The DownloadState argument is nullable.
     */
    fun updateWelbeTraData(id: String, groupId: DownloadState?)
    /**
     * Same parameter shape as updateWelbeTraOptions, but the trailing Long here is
     * lastUpdated and there it is discussionEnabled.
     */
    fun updateWelbeTraVisibility(welbeTraId: String, showMetadata: Boolean, cno: Boolean, lastUpdated: Long)
    /**
     * Flowable form of getDetailVosByIds, taking the same id list.
     */
    fun observeDetailVosByIds(welbeTraIds: List<String>): Flowable<List<WelbeTraDetailVo>>
    fun getDetailVos(moduleType: String, fileId: Int): List<WelbeTraDetailVo>
    fun getLearningObjectsForParent(fileId: String): List<WelbeTra>
    /**
     * A Boolean sits before each of two lists (emptySeries before seriesList, emptyMediaTypes
     * before mediaTypes), and includeTags follows tags; pagedSearchResults and
     * pagedFilteredObjects take the identical six parameters. A PagingSource is single-use, so
     * once it is invalidated a fresh one has to come from calling this again.
     */
    fun pagedLearningObjects(emptySeries: Boolean, seriesList: List<String>, emptyMediaTypes: Boolean, mediaTypes: List<Int>, tags: List<String>, includeTags: Boolean): PagingSource<Int, WelbeTraVo>
    fun pagedSearchResults(emptySeries: Boolean, seriesList: List<String>, emptyMediaTypes: Boolean, mediaTypes: List<Int>, tags: List<String>, includeTags: Boolean): PagingSource<Int, WelbeTraVo>
    fun deleteByIds(ids: List<String>)
    fun saveCatalogContents(catalogContent: List<CatalogContent>)
    fun removeStaleObjects(groupMembershipId: List<String>)
    fun getWelbeTraIdsOf(objectIds: List<String>): List<String>
    fun updateWelbeTraOptions(welbeTraId: String, showMetadata: Boolean, cno: Boolean,discussionEnabled: Long)
    /**
     * Keyed by an Int objectId, while the other WelbeTra updates take a String id.
     */
    fun updateWelbeTraTitle(objectId: Int, title: String)
    fun observeWelbeTra(welbeTraId: String): Single<WelbeTra>
    /**
     * externalId and courseId are both Strings, so keep them first and last, around the Long.
     */
    fun getWelbeTraTags(externalId: String, updatedAt: Long, courseId: String): List<String>
    fun observeWelbeTraIds(datasetId: String): Single<List<String>>
    fun observeVos(datasetId: String, moduleType: Int): Flowable<List<WelbeTraVo>>
    fun pagedFilteredObjects(emptySeries: Boolean, seriesList: List<String>, emptyMediaTypes: Boolean, mediaTypes: List<Int>, tags: List<String>, includeTags: Boolean): PagingSource<Int, WelbeTraVo>
    /**
     * moduleType is a Long here but an Int in observeVos.
     */
    fun markWelbeTraSynced(datasetId: String, moduleType: Long)
    /**
     * Takes the same searchText, euid list and userRole flag as observeEntitySearch but yields
     * FilesSearchVO rows.
     */
    fun observeFilesSearch(searchText: String, euid: List<String>, userRole: Boolean): Flow<List<FilesSearchVO>>
    fun deleteLearningObjectsFor(lastUpdated: String)
}
