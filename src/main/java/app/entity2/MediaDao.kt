package app.entity2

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
import t60.h_2
import t60.o_2
import t60.v_2

/**
 * Media is looked up by mediaId, lobjectId, parentId or userId depending on the method, so pass
 * the id the parameter name asks for.
 */
interface MediaDao : BaseDao<Media> {
    fun observeScormContent(mediaId: String): v_2<ScormContentVo>
    /**
     * Takes a list of ids, while getWelbeTraTypes takes a single mediaId.
     */
    fun getWelbeTraTypesByIds(mediaUri: List<String>): List<WelbeTraTypeMedia>
    fun getMediaPaths(lobjectId: String): List<String>
    /**
     * Attachments are looked up by messageId, not by a media id.
     */
    fun streamAttachments(messageId: String): o_2<List<AttachmentItem>>
    fun getMediaByParent(parentId: String): List<Media>
    fun observeAudio(mediaId: String): v_2<AudioVo>
    fun getChildrenOf(lobjectId: String): List<ChildrenWrapper>
    /**
     * Needs both mediaId and createdAt, and createdAt is passed as a String.
     */
    fun observeCatalogContent(mediaId: String, createdAt: String): v_2<CatalogContentVo>
    fun getWelbeTraStates(userId: List<String>): List<WelbeTraStateVo>
    fun getWelbeTraTypes(mediaId: String): List<WelbeTraTypeMedia>
    fun observeAudioFile(lobjectId: String): v_2<AudioVo>
    fun observeEmbeddedMission(lobjectId: String): v_2<EmbeddMissionVO>
    /**
     * Same parameter and return types as getMediaListByIds.
     */
    fun getMediaByIds(mediaId: List<String>): List<Media>
    fun getMediaIds(lobjectId: String): List<String>
    fun observeSupportedDocuments(mediaId: String): v_2<List<SupportedDocumentVo>>
    fun observeMedia(mediaId: String): v_2<Media>
    /**
     * Same arguments as updateMediaPath: a mediaId and a mediaPath.
     */
    fun renameMedia(mediaId: String, mediaPath: String)
    /**
     * May return null when no media has this id.
     */
    fun getMedia(mediaId: String): Media?
    fun removeMedia(userId: String)
    fun observeDocFile(lobjectId: String): v_2<DocVo>
    fun updateMediaPath(mediaId: String, mediaPath: String)
    fun getMediaUrls(lobjectId: String): List<String>
    fun observeHangman(lobjectId: String): v_2<HangmanVo>
    fun observeImage(lobjectId: String): v_2<ImageVo>
    fun observePoll(lobjectId: String): v_2<PollVo>
    fun observeAlbum(mediaId: String): v_2<AlbumVo>
    fun observeDocument(lobjectId: String): v_2<DocVo>
    fun observeMediaNames(lobjectId: String): v_2<List<String>>
    fun observeImageDetail(mediaId: String): v_2<ImageDetailVo>
    fun getChildrenForCourse(lobjectId: String): List<ChildrenWrapper>
    /**
     * Keyed by userId, not mediaId, and the flag is set to the value passed.
     */
    fun setMediaReady(userId: String, isMediaReady: Boolean)
    fun observeVideo(mediaId: String): v_2<VideoVo>
    fun observeEmbeddedContent(mediaId: String): v_2<EmbeddedContentVo>
    /**
     * Unlike the other list observers, this one returns h_2 instead of v_2.
     */
    fun observeMediaList(parentId: String): h_2<List<Media>>
    /**
     * Despite the observe name, this returns a nullable value once, not a stream.
     */
    fun observeWelbeTraEmbed(url: String, mediaId: String): WelbeTraEmbedVo?
    fun observeVideoFile(mediaId: String): v_2<VideoVo>
    /**
     * Keyed by userId, while observeEmbeddedContent takes a mediaId for the same result type.
     */
    fun observeEmbedded(userId: String): v_2<EmbeddedContentVo>
    fun getMediaListByIds(mediaId: List<String>): List<Media>
}
