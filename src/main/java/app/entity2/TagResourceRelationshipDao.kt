/*
 * Extends BaseDao for TagResourceRelationship with a resource's tag ids as an Observable and Tag
 * rows by id through a suspend call.
 */
package app.entity2

import basedao.BaseDao
import com.caltavik.android.vos.tag.Tag
import com.caltavik.android.vos.tag.TagResourceRelationship
import io.reactivex.Observable

interface TagResourceRelationshipDao: BaseDao<TagResourceRelationship> {
   fun observeTagIds(resourceId: String): Observable<List<String>>
   suspend fun fetchTagsByIds(ids: List<String>): List<Tag>
}
