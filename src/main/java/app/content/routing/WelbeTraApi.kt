package app.content.routing

import androidx.paging.PagingSource
import com.caltavik.android.database.entities.content.Media
import com.caltavik.android.database.entities.content.quiz.QuizTitle
import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.database.enums.LikeDislikeState
import com.caltavik.android.parser.dwo.coaching.ChildrenWrapper
import com.caltavik.android.vos.content.CatalogContentVo
import com.caltavik.android.vos.content.EmbeddMissionVO
import com.caltavik.android.vos.content.TopicVO
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.content.learningobjects.WelbeTraEmbedVo
import com.caltavik.android.vos.content.learningobjects.WelbeTraTypeMedia
import com.caltavik.android.vos.content.learningobjects.WelbeTraVo
import com.caltavik.android.vos.content.learningobjects.SupportedDocumentVo
import com.caltavik.android.vos.content.media.AlbumVo
import com.caltavik.android.vos.content.media.AudioVo
import com.caltavik.android.vos.content.media.DocVo
import com.caltavik.android.vos.content.media.EmbeddedContentVo
import com.caltavik.android.vos.content.media.ImageDetailVo
import com.caltavik.android.vos.content.media.ImageVo
import com.caltavik.android.vos.content.media.MediaVo
import com.caltavik.android.vos.content.media.ScormContentVo
import com.caltavik.android.vos.content.media.VideoVo
import com.caltavik.android.vos.content.quiz.MapQuizVO
import com.caltavik.android.vos.content.quiz.TextAnswerVO
import com.caltavik.android.vos.content.quiz.hangman.HangmanVo
import com.caltavik.android.vos.content.quiz.label.ImageLabelOptionVo
import com.caltavik.android.vos.content.quiz.label.LabelVo
import com.caltavik.android.vos.content.quiz.label.TextLabelOptionVo
import com.caltavik.android.vos.content.quiz.multiplechoice.MCVO
import com.caltavik.android.vos.content.quiz.multiplechoice.mci.MCIOptionVO
import com.caltavik.android.vos.content.quiz.multiplechoice.mci.MCIVO
import com.caltavik.android.vos.content.quiz.multiplechoice.mcq.MCQOptionVO
import com.caltavik.android.vos.content.quiz.multiplechoice.mcq.MCQVO
import com.caltavik.android.vos.content.quiz.poll.PollVo
import com.caltavik.android.vos.content.quiz.poll.TextFeedbackVO
import com.caltavik.android.vos.content.quiz.truefalse.TrueFalseVO
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.files.FilesFilterVo
import com.caltavik.android.vos.search.FilesSearchVO
import app.download.db.DownloadState
import playback.PlaybackSpeed
import video.quality.VideoQuality
import app.download.domain.ChildEntity
import kotlinx.coroutines.flow.Flow
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Reads, saves and updates learning objects with their media and quiz content. Most ids are
 * Strings, but several save methods take an Int parentId or id instead.
 */
interface WelbeTraApi {

     fun getLearningObjects(id: String, maxLevel: Int): Flowable<arrow.core.Option<List<WelbeTraVo>>>
     fun getChildWelbeTraDetails(welbeTraId: String, maxLevel: Int): Flowable<List<WelbeTraDetailVo>>
     /**
      * parentId is nullable, so a learning object can be added or updated with no parent.
      */
     fun addOrUpdateWelbeTra(welbeTraId: String, parentId: String?, welbeTraType: WelbeTraType)
     fun markWelbeTraComplete(id: String): Completable
     /**
      * parentId is nullable here as well, unlike isWelbeTraAccessible, which requires one.
      */
     fun markTypedWelbeTraComplete(id: String, parentId: String?, welbeTraType: WelbeTraType): Completable
     fun getQuizTitles(ids: List<String>): List<QuizTitle>
     /**
      * Both flags are Booleans in the order disabled, access. setContentAccessible takes them as
      * access, disabled, so a positional call copied between the two still compiles with the
      * meanings swapped.
      */
     fun setWelbeTraAccessState(id: String, disabled: Boolean, access: Boolean)
     fun fetchMediaTypes(id: String): List<WelbeTraTypeMedia>
     /**
      * getSimLearningObjects and getUserContentLearningObjects take the same filter type and also
      * return Int-keyed paging sources of WelbeTraVo.
      */
     fun getUserLearningObjects(filesFilterVo: FilesFilterVo): PagingSource<Int, WelbeTraVo>
     fun fetchVideo(id: String): Single<VideoVo>
     /**
      * Paired with getVideoQualityCallback at the end of this interface.
      */
     fun registerVideoQualityCallback(function: VideoQuality)
     fun fetchAudio(id: String): Single<AudioVo>
     fun getLabel(id: String): Single<LabelVo>
     fun getEntity(id: String): Flowable<EntityVo>
     /**
      * Paired with getPlaybackSpeedCallback at the end of this interface.
      */
     fun registerOnPlaybackSpeedCallback(function: PlaybackSpeed)
     fun getCatalogContent(entityId: String, entityType: String): Single<CatalogContentVo>
     /**
      * Returns a plain Int rather than a wrapped result, so the caller gets the value directly
      * from this call.
      */
     fun updateWelbeTraProgress(objectId: String, depth: Int, welbeTraState: WelbeTraState, completionState: CompletionState): Int
     /**
      * Elements are nullable, so callers must handle an id that has no matching detail.
      */
     fun getLearningObjectsList(ids: List<String>): List<WelbeTraDetailVo?>
     fun saveClearText(clearTextVo: TextAnswerVO, id: String, parentId: Int)
     fun attachListener(objectId: String, downloadState: DownloadState)
     fun saveFeedbackText(feedbackText: TextFeedbackVO, id: String, parentId: Int)
     fun getUserWelbeTraIds(entityId: String): Single<List<String>>
     fun getWelbeTraChildDetailsById(ids: List<String>): Flowable<List<WelbeTraDetailVo>>
     fun getExclamies(id: String, language: String): Observable<Pair<String, String>>
     fun saveMap(mapQuizVo: MapQuizVO, id: Int)
     /**
      * parentId and level are required here, unlike the nullable parentId of
      * markTypedWelbeTraComplete.
      */
     fun isWelbeTraAccessible(id: String, type: WelbeTraType, parentId: String, level: Int): Single<arrow.core.Either<RuntimeException, Boolean>>
     fun getWelbeTraDetails(id: String, maxLevel: Int): List<WelbeTraDetailVo>
     fun getTextFeedback(id: String): Single<TextFeedbackVO>
     fun getCachedEmbeddedMissions(id: String): Single<EmbeddMissionVO>
     fun getScorm(id: String): Single<ScormContentVo>
     fun getMcIOptions(id: String): Single<List<MCIOptionVO>>
     fun getUserWelbeTraCount(id: String): Flowable<Int>
     /**
      * Unlike the other save methods, this one takes String ids for the object and chapter plus a
      * separate level.
      */
     fun savePollAnswer(pollAnswer: PollVo, welbeTraId : String, chapterId: String, level : Int)
     fun getUserChildLearningObjects(id: String): List<ChildrenWrapper>
     fun getBichoQuestion(id: String): Single<MCQVO>
     fun getTrueFalse(id: String): Single<TrueFalseVO>
     fun fetchSupportedDocuments(id: String): Single<List<SupportedDocumentVo>>
     fun getEntityDetails(id: String): Single<EntityVo>
     /**
      * The Media may be null here. getMediaOrEmptyNew declares a non-null Media instead.
      */
     fun fetchMedia(id: String): Single<Media?>
     fun unmarkWelbeTra(id: String)
     fun getMediaOrEmptyNew(id: String): arrow.core.Option<Media>
     fun setSortOrder(sortOrder: Int, id: String)
     fun getScormDetails(id: String): Single<ScormContentVo>
     fun fetchRelatedItems(id: String): List<ChildEntity>
     fun fetchDoc(id: String): Single<DocVo>
     fun unassignCourse(id: String)
     fun getLabelOptions(id: String): Single<List<ImageLabelOptionVo>>
     fun saveTrueFalse(trueFalseVo: TrueFalseVO, id: String, parentId: Int)
     fun getLabelTextOptions(id: String): Single<List<TextLabelOptionVo>>
     fun saveLabel(labelAnswerVo: LabelVo, id: String, parentId: Int)
     fun getHangMan(id: String): Single<HangmanVo>
     fun fetchImage(id: String): Single<ImageVo>
     fun resetProgress(): Completable
     fun getLearningObjectsTopics(id: String, maxLevel: Int): Flowable<List<TopicVO>>
     fun saveHangmanAnswer(hangmanSubmission: HangmanVo, id: String, parentId: Int)
     fun markWelbeTraBookmarkState(id: String, bookmark: Boolean)
     fun fetchAudioDetails(id: String): Single<AudioVo>
     fun getPoll(id: String): Single<PollVo>
     fun fetchVideoDetails(id: String): Single<VideoVo>
     fun getEntityName(id: String): Single<String>
     fun fetchAlbum(id: String): Single<AlbumVo>
     fun fetchDocDetails(id: String): Single<DocVo>
     fun getMcqOptions(id: String): Single<List<MCQOptionVO>>
     fun deleteWelbeTra(id: String): Completable
     fun getSearchResults(query: String, titles: List<String>): Flow<List<FilesSearchVO>>
     fun saveMc(mcVo: MCVO, id: String, parentId: Int)
     fun updateWelbeTraTags(id: String, tags: List<String>)
     fun getSimLearningObjects(filesFilterVo: FilesFilterVo): PagingSource<Int, WelbeTraVo>
     fun fetchImageDetails(id: String): Single<ImageDetailVo>
     fun getMap(id: String): Single<MapQuizVO>
     fun renameWelbeTra(id: String, name: String)
     fun setWelbeTraPinStatus(id: String, pinned: Boolean)
     /**
      * The Boolean order is access, disabled, which is the reverse of
      * setWelbeTraAccessState.
      */
     fun setContentAccessible(id: String, access: Boolean, disabled: Boolean)
     fun assignLearningObjects(id: String, welbeTraIds: List<String>, entityType: String, isDiscoverable : Boolean)
     fun getCachedEmbeddedContents(id: String): Single<EmbeddedContentVo>
     fun getUserContentLearningObjects(filesFilterVo: FilesFilterVo): PagingSource<Int, WelbeTraVo>
     fun getMCI(id: String): Single<MCIVO>
     fun saveWelbeTraMedia(mediaVo: MediaVo, id: String, attemptId: String, parentId: Int)

     fun fetchChildrenByParent(parentId: String): List<ChildrenWrapper>
     fun fetchWelbeTraEmbed(id: String, embedId: String): WelbeTraEmbedVo

     fun getWelbeTraDetail(id: String): Flowable<WelbeTraDetailVo>
     /**
      * Takes a String chapter id and a level, like savePollAnswer, rather than an Int parentId.
      */
     fun saveEmbeddedContent(embeddedContentVo: EmbeddedContentVo, welbeTraId: String, level: Int, chapterId: String)
     fun getTextAnswer(id: String): Single<TextAnswerVO>
     fun updateLikeDislikeState(id: String, likeDislikeState: LikeDislikeState): Completable
     fun getEmbeddedContent(id: String): Single<EmbeddedContentVo>
     fun getPlaybackSpeedCallback(): PlaybackSpeed
     fun getVideoQualityCallback(): VideoQuality
}
