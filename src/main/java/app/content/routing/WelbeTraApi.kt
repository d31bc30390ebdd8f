/*
 * Declares the data operations for WelbeTra objects, keyed mostly by string ids. It covers
 * fetching objects, details, media and quiz value objects, saving answers and progress state, and
 * changing flags, tags, names, pins, bookmarks and download listeners. Reads come back in a few
 * shapes: an RxJava Single for one value, a Flowable or Observable for streams, a plain return for
 * synchronous calls, PagingSource for the paged lists, and a Kotlin Flow for searchFiles alone.
 * The one method with a body, markContentDownloadable, wraps attachListener(contentId, null) in
 * Completable.fromAction, so nothing happens until that Completable is subscribed.
 */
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
 * Parent ids are not one type across the interface: markWelbeTra and markTypedWelbeTraComplete
 * take a String parentId, while the answer save methods take an Int. A parent id can't pass
 * between them without conversion.
 */
interface WelbeTraApi {

     /**
      * The list is wrapped in an arrow Option, so an emitted None is distinct from an emitted
      * empty list. Being a Flowable, it may emit more than once.
      */
     fun fetchLearningObjects(id: String, maxLevel: Int): Flowable<arrow.core.Option<List<WelbeTraVo>>>
     /**
      * This is the stream form of fetchWelbeTraDetailList, which takes the same id and maxLevel
      * but returns the list directly.
      */
     fun fetchWelbeTraDetails(welbeTraId: String, maxLevel: Int): Flowable<List<WelbeTraDetailVo>>
     /**
      * Returns Unit, unlike markTypedWelbeTraComplete with the same parameters, which returns a
      * Completable the caller can wait on or chain.
      */
     fun markWelbeTra(welbeTraId: String, parentId: String, welbeTraType: WelbeTraType)
     fun completeWelbeTra(id: String): Completable
     fun markTypedWelbeTraComplete(id: String, parentId: String, welbeTraType: WelbeTraType): Completable
     /**
      * Synchronous: the titles are the return value, with no reactive wrapper around them.
      */
     fun fetchQuizTitles(ids: List<String>): List<QuizTitle>
     /**
      * Both flags are Booleans in the order disabled, access. setAccessFlags takes them as
      * access, disabled, so a positional call copied between the two still compiles with the
      * meanings swapped.
      */
     fun setFlags(id: String, disabled: Boolean, access: Boolean)
     fun fetchMediaTypes(id: String): List<WelbeTraTypeMedia>
     /**
      * pagedWelbeTraList and pagedFiles take the same filter type and also
      * return Int-keyed paging sources of WelbeTraVo.
      */
     fun pagedLearningObjects(filesFilterVo: FilesFilterVo?): PagingSource<Int, WelbeTraVo>
     /**
      * Delivers one VideoVo or an error. fetchVideoDetails has the same signature and is a
      * separate call.
      */
     fun fetchVideo(id: String): Single<VideoVo>
     /**
      * Paired with getCallback at the end of this interface.
      */
     fun setCallback(function: VideoQuality)
     fun fetchAudio(id: String): Single<AudioVo>
     fun fetchLabel(id: String): Single<LabelVo>
     /**
      * A Flowable version; fetchEntityDetails returns the same EntityVo type once, as a Single.
      */
     fun fetchEntity(id: String): Flowable<EntityVo>
     /**
      * Paired with getSyncCallback at the end of this interface.
      */
     fun setSyncCallback(function: PlaybackSpeed?)
     fun fetchCatalogContent(entityId: String, entityType: String): Single<CatalogContentVo>
     /**
      * The only save method that returns a value, an Int, instead of Unit or a Completable.
      */
     fun saveWelbeTraState(objectId: String, depth: Int, welbeTraState: WelbeTraState, completionState: CompletionState): Int
     fun fetchWelbeTraDetailsByIds(ids: List<String>): List<WelbeTraDetailVo>
     /**
      * Like the other answer save methods, this takes an Int parentId. savePoll and
      * saveEmbeddedContent take a String chapter id and a level instead.
      */
     fun saveTextAnswer(clearTextVo: TextAnswerVO, id: String, parentId: Int)
     /** Sets whether the learner's answer counts as attempted. */
     fun updateAnswerStatus(id: String, attempted: Boolean)
     /**
      * downloadState is nullable, and markContentDownloadable passes null for it.
      */
     fun attachListener(objectId: String, downloadState: DownloadState?)
     fun saveTextFeedback(feedbackText: TextFeedbackVO, id: String, parentId: Int)
     fun fetchIdList(entityId: String): Single<List<String>>
     /**
      * This is the stream form of fetchWelbeTraDetailsByIds, which returns the list for the same
      * ids synchronously.
      */
     fun observeWelbeTraDetailsByIds(ids: List<String>): Flowable<List<WelbeTraDetailVo>>
     /**
      * Emits each Pair as a separate item rather than one list, so a caller who wants them
      * together must collect them.
      */
     fun fetchStringPairs(id: String, language: String): Observable<Pair<String, String>>
     fun saveMapQuiz(mapQuizVo: MapQuizVO, id: Int)
     /**
      * A RuntimeException can arrive as the Left of the Either inside a successful Single. Callers
      * must check the Either, not only the error callback.
      */
     fun checkWelbeTraAccess(id: String, type: WelbeTraType, parentId: String, level: Int): Single<arrow.core.Either<RuntimeException, Boolean>>
     fun fetchWelbeTraDetailList(id: String, maxLevel: Int): List<WelbeTraDetailVo>
     fun fetchTextFeedback(id: String): Single<TextFeedbackVO>
     fun fetchEmbeddedMission(id: String): Single<EmbeddMissionVO>
     fun fetchScormContent(id: String): Single<ScormContentVo>
     fun fetchMciOptions(id: String): Single<List<MCIOptionVO>>
     /**
      * A Flowable, so more than one count can be emitted over the stream's life.
      */
     fun fetchWelbeTraCount(id: String): Flowable<Int>
     fun savePoll(pollAnswer: PollVo, welbeTraId : String, chapterId: String, level : Int)
     fun fetchChildren(id: String): List<ChildrenWrapper>
     fun fetchMcq(id: String): Single<MCQVO>
     fun fetchTrueFalse(id: String): Single<TrueFalseVO>
     fun fetchSupportedDocuments(id: String): Single<List<SupportedDocumentVo>>
     fun fetchEntityDetails(id: String): Single<EntityVo>
     /**
      * The Media may be null here. fetchMediaOptional declares a non-null Media instead.
      */
     fun fetchMedia(id: String): Single<Media?>
     fun clearWelbeTra(id: String)
     /**
      * Synchronous, unlike fetchMedia, which wraps its result in a Single.
      */
     fun fetchMediaOptional(id: String): arrow.core.Option<Media>
     fun setSortOrder(sortOrder: Int, id: String)
     fun fetchScormContentDetails(id: String): Single<ScormContentVo>
     fun fetchRelatedItems(id: String): List<ChildEntity>
     fun fetchDoc(id: String): Single<DocVo>
     /**
      * Returns Unit, while removeWelbeTraFiles returns a Completable.
      */
     fun removeWelbeTra(id: String)
     fun fetchImageLabelOptions(id: String): Single<List<ImageLabelOptionVo>>
     fun saveTrueFalse(trueFalseVo: TrueFalseVO, id: String, parentId: Int)
     fun fetchTextLabelOptions(id: String): Single<List<TextLabelOptionVo>>
     fun saveLabel(labelAnswerVo: LabelVo, id: String, parentId: Int)
     fun fetchHangman(id: String): Single<HangmanVo>
     fun fetchImage(id: String): Single<ImageVo>
     /**
      * Takes no id, so its signature does not limit it to one object.
      */
     fun resetProgress(): Completable
     fun fetchTopics(id: String, maxLevel: Int): Flowable<List<TopicVO>>
     fun saveHangman(hangmanSubmission: HangmanVo, id: String, parentId: Int)
     fun setBookmarked(id: String, bookmark: Boolean)
     fun fetchAudioDetails(id: String): Single<AudioVo>
     fun fetchPoll(id: String): Single<PollVo>
     fun fetchVideoDetails(id: String): Single<VideoVo>
     fun fetchString(id: String): Single<String>
     fun fetchAlbum(id: String): Single<AlbumVo>
     fun fetchDocDetails(id: String): Single<DocVo>
     fun fetchMcqOptions(id: String): Single<List<MCQOptionVO>>
     fun removeWelbeTraFiles(id: String): Completable
     /**
      * The only method that returns a kotlinx Flow; it is collected in a coroutine instead of
      * being subscribed to like the RxJava types.
      */
     fun searchFiles(query: String, titles: List<String>): Flow<List<FilesSearchVO>>
     fun saveMc(mcVo: MCVO, id: String, parentId: Int)
     fun updateTags(id: String, tags: List<String>)
     /**
      * filesFilterVo may be null. The result is a PagingSource with Int keys, the same shape as
      * pagedFiles and pagedLearningObjects.
      */
     fun pagedWelbeTraList(filesFilterVo: FilesFilterVo?): PagingSource<Int, WelbeTraVo>
     fun fetchImageDetails(id: String): Single<ImageDetailVo>
     fun fetchMapQuiz(id: String): Single<MapQuizVO>
     fun renameWelbeTra(id: String, name: String?)
     fun setPinned(id: String, pinned: Boolean)
     /**
      * The Boolean order is access, disabled, which is the reverse of
      * setFlags.
      */
     fun setAccessFlags(id: String, access: Boolean, disabled: Boolean)
     /**
      * One isDiscoverable value covers every id in welbeTraIds; the signature cannot set it per
      * object.
      */
     fun assignLearningObjects(id: String, welbeTraIds: List<String>, entityType: String, isDiscoverable : Boolean)
     fun fetchEmbeddedContentDetails(id: String): Single<EmbeddedContentVo>
     fun pagedFiles(filesFilterVo: FilesFilterVo?): PagingSource<Int, WelbeTraVo>
     fun fetchMci(id: String): Single<MCIVO>
     /**
      * The only save method that also takes an attemptId next to the id and the Int parentId.
      */
     fun saveMedia(mediaVo: MediaVo, id: String, attemptId: String, parentId: Int)

     fun fetchChildrenByParent(parentId: String): List<ChildrenWrapper>
     /**
      * Nullable and synchronous, so callers must handle a null result directly.
      */
     fun fetchWelbeTraEmbed(id: String, embedId: String): WelbeTraEmbedVo?

     fun fetchWelbeTraDetail(id: String): Flowable<WelbeTraDetailVo>
     /**
      * Takes a String chapter id and a level, like savePoll, rather than an Int parentId.
      */
     fun saveEmbeddedContent(embeddedContentVo: EmbeddedContentVo, welbeTraId: String, level: Int, chapterId: String)
     fun fetchTextAnswer(id: String): Single<TextAnswerVO>
     /**
      * Returns a Completable so callers can chain work after the update finishes.
      */
     fun updateLikeDislikeState(id: String, likeDislikeState: LikeDislikeState): Completable
     fun markHintUsed(welbeTraId: String)
     fun fetchEmbeddedContent(id: String): Single<EmbeddedContentVo>
     /**
      * Returns a non-null PlaybackSpeed, while setSyncCallback accepts null.
      */
     fun getSyncCallback(): PlaybackSpeed
     /**
      * Returns the VideoQuality given to setCallback; both sides of that pair are non-null.
      */
     fun getCallback(): VideoQuality

    /** A learning object's media is no longer saved on the device, so it may be saved again. */
    fun markContentDownloadable(contentId: String): Completable = Completable.fromAction { attachListener(contentId, null) }
}
