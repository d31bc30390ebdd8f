/*
 * Extends BaseDao for Media and reads the media of learning objects into many Vo types, mostly as
 * one-shot Singles keyed by a media id or a lobjectId, with some direct list reads. Writes cover
 * path and name updates, a ready flag, clearing of downloaded content, and an insert that replaces
 * conflicting rows.
 */
package app.entity2

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import basedao.BaseDao
import com.caltavik.android.database.entities.content.Media
import com.caltavik.android.parser.dwo.coaching.ChildrenWrapper
import com.caltavik.android.vos.AttachmentItem
import com.caltavik.android.vos.content.CatalogContentVo
import com.caltavik.android.vos.content.EmbeddMissionVO
import com.caltavik.android.vos.content.learningobjects.WelbeTraEmbedVo
import com.caltavik.android.vos.content.learningobjects.WelbeTraStateVo
import com.caltavik.android.vos.content.learningobjects.WelbeTraTypeMedia
import com.caltavik.android.vos.content.learningobjects.SupportedDocumentVo
import com.caltavik.android.vos.content.media.AlbumVo
import com.caltavik.android.vos.content.media.AudioVo
import com.caltavik.android.vos.content.media.DocVo
import com.caltavik.android.vos.content.media.EmbeddedContentVo
import com.caltavik.android.vos.content.media.ImageDetailVo
import com.caltavik.android.vos.content.media.ImageVo
import com.caltavik.android.vos.content.media.ScormContentVo
import com.caltavik.android.vos.content.media.VideoVo
import com.caltavik.android.vos.content.quiz.hangman.HangmanVo
import com.caltavik.android.vos.content.quiz.poll.PollVo
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

interface MediaDao : BaseDao<Media> {
    fun observeScormContent(mediaId: String): Single<ScormContentVo>
    /**
     * Takes a list of ids, while getWelbeTraTypes takes a single mediaId.
     */
    fun getWelbeTraTypesByIds(mediaUri: List<String>): List<WelbeTraTypeMedia>
    /**
     * getMediaPaths, getMediaIds and getMediaUrls all take a lobjectId and return List<String>, so
     * the compiler cannot catch a call to the wrong one.
     */
    fun getMediaPaths(lobjectId: String): List<String>
    /**
     * The only Observable here, so it can emit more than once, where the Singles emit once.
     */
    fun streamAttachments(messageId: String): Observable<List<AttachmentItem>>
    fun getMediaByParent(parentId: String): List<Media>
    fun observeAudio(mediaId: String): Single<AudioVo>
    fun getChildrenOf(lobjectId: String): List<ChildrenWrapper>
    fun observeCatalogContent(mediaId: String, createdAt: String): Single<CatalogContentVo>
    fun getWelbeTraStates(userId: List<String>): List<WelbeTraStateVo>
    fun getWelbeTraTypes(mediaId: String): List<WelbeTraTypeMedia>
    /**
     * Keyed by lobjectId, while observeAudio takes a mediaId; both deliver one AudioVo.
     */
    fun observeAudioFile(lobjectId: String): Single<AudioVo>
    fun observeEmbeddedMission(lobjectId: String): Single<EmbeddMissionVO>
    fun getMediaByIds(mediaId: List<String>): List<Media>
    fun getMediaIds(lobjectId: String): List<String>
    fun observeSupportedDocuments(mediaId: String): Single<List<SupportedDocumentVo>>
    fun observeMedia(mediaId: String): Single<Media>
    /**
     * Accepts a null mediaPath, unlike updateMediaPath, whose path is non-null.
     */
    fun renameMedia(mediaId: String, mediaPath: String?)
    fun getMedia(mediaId: String): Media?
    fun removeMedia(userId: String)
    /**
     * Same lobjectId key and DocVo result as observeDocument.
     */
    fun observeDocFile(lobjectId: String): Single<DocVo>
    fun updateMediaPath(mediaId: String, mediaPath: String)
    fun getMediaUrls(lobjectId: String): List<String>
    fun observeHangman(lobjectId: String): Single<HangmanVo>
    fun observeImage(lobjectId: String): Single<ImageVo>
    fun observePoll(lobjectId: String): Single<PollVo>
    fun observeAlbum(mediaId: String): Single<AlbumVo>
    fun observeDocument(lobjectId: String): Single<DocVo>
    fun observeMediaNames(lobjectId: String): Single<List<String>>
    fun observeImageDetail(mediaId: String): Single<ImageDetailVo>
    /**
     * Same lobjectId key and ChildrenWrapper list type as getChildrenOf.
     */
    fun getChildrenForCourse(lobjectId: String): List<ChildrenWrapper>
    fun setMediaReady(userId: String, isMediaReady: Boolean)
    fun observeVideo(mediaId: String): Single<VideoVo>
    fun observeEmbeddedContent(mediaId: String): Single<EmbeddedContentVo>
    /**
     * Unlike the other list observers, this one returns Flowable instead of Single.
     */
    fun observeMediaList(parentId: String): Flowable<List<Media>>
    /**
     * Despite the observe prefix, it returns the WelbeTraEmbedVo directly and may return null; the
     * url comes before the mediaId.
     */
    fun observeWelbeTraEmbed(url: String, mediaId: String): WelbeTraEmbedVo?
    fun observeVideoFile(mediaId: String): Single<VideoVo>
    fun observeEmbedded(userId: String): Single<EmbeddedContentVo>
    /**
     * Same parameter and result shape as getMediaByIds.
     */
    fun getMediaListByIds(mediaId: List<String>): List<Media>
    /** Forgets the downloaded file and download state of the learning object's media. */
    fun clearWelbeTraContent(welbeTraId: String)
    /** Forgets every downloaded media file and download state. */
    fun clearAllContent()
    /**
     * With Room's REPLACE strategy, a row whose primary or unique key clashes with media is
     * deleted before the insert, so a duplicate key does not fail the call; the Long returned is
     * the inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMedia(media: Media): Long
}
