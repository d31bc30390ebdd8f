/*
 * Puts one WelbeTraApi in front of a remote and a local WelbeTraApi, and fixes which one each
 * method uses in code rather than choosing at runtime. Each override passes its arguments in the
 * same order and returns the source's result as is, whether that is a plain value, a List, an Rx
 * stream, a PagingSource or an arrow Option or Either. The class holds no state besides the two
 * source references, so calls need no set order, and thread safety depends on the sources. Rx
 * results are returned without being subscribed, so any work the source does on subscription waits
 * for the caller to subscribe.
 */
package app.content.routing

import androidx.paging.PagingSource
import app.download.db.DownloadState
import app.download.domain.ChildEntity
import playback.PlaybackSpeed
import video.quality.VideoQuality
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
import kotlinx.coroutines.flow.Flow
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Implements WelbeTraApi by forwarding each call to one of two WelbeTraApi instances.
 * Only fetchStringPairs goes to the remote source; every other method reads or writes through the
 * local source. Results are never cached, merged or retried against the other source, so a null,
 * empty list or error from the chosen source reaches the caller unchanged.
 */
class RoutingContentRepository(
        contentRemoteDataSource: WelbeTraApi,
        contentLocalDataSource: WelbeTraApi
) : WelbeTraApi {
    /**
     * Both sources are set at construction and never reassigned, so using a different remote or
     * local implementation means building a new repository.
     */
    private val remoteSource = contentRemoteDataSource
    private val localSource = contentLocalDataSource

    /**
     * The remote Observable is returned without being subscribed, so whatever the remote source
     * does on subscription, including errors, happens only once the caller subscribes.
     */
    override fun fetchStringPairs(series: String, entityId: String): Observable<Pair<String, String>> = remoteSource.fetchStringPairs(series, entityId)

    /**
     * Parameter order is welbeTraId then entityId. Both are Strings, so a swapped call
     * compiles. Other methods here order the ids differently.
     */
    override fun fetchWelbeTraEmbed(welbeTraId: String, entityId: String): WelbeTraEmbedVo? = localSource.fetchWelbeTraEmbed(welbeTraId, entityId)

    /**
     * The list is returned directly, so the local source's work runs on the calling thread before
     * this returns; the same holds for fetchRelatedItems, fetchChildrenByParent,
     * fetchWelbeTraDetailsByIds, fetchMediaTypes and fetchQuizTitles.
     */
    override fun fetchChildren(entityId: String): List<ChildrenWrapper> = localSource.fetchChildren(entityId)

    /**
     * Takes the same arguments as fetchWelbeTraDetails below, but returns one list synchronously,
     * while that method returns a Flowable that can emit more than once; choose by whether the
     * caller needs later updates.
     */
    override fun fetchWelbeTraDetailList(entityId: String, version: Int): List<WelbeTraDetailVo> = localSource.fetchWelbeTraDetailList(entityId, version)

    override fun fetchWelbeTraDetails(entityId: String, version: Int): Flowable<List<WelbeTraDetailVo>> = localSource.fetchWelbeTraDetails(entityId, version)

    /**
     * A null filter is passed through untouched, so the local source alone decides what a null
     * filter means; the same holds for the two paged methods below.
     */
    override fun pagedFiles(vo: FilesFilterVo?): PagingSource<Int, WelbeTraVo> = localSource.pagedFiles(vo)

    override fun pagedLearningObjects(vo: FilesFilterVo?): PagingSource<Int, WelbeTraVo> = localSource.pagedLearningObjects(vo)

    override fun pagedWelbeTraList(vo: FilesFilterVo?): PagingSource<Int, WelbeTraVo> = localSource.pagedWelbeTraList(vo)

    override fun fetchTopics(entityId: String, version: Int): Flowable<List<TopicVO>> = localSource.fetchTopics(entityId, version)

    /**
     * The Int result is forwarded without any check, and this class gives no special handling to
     * zero or negative values.
     */
    override fun saveWelbeTraState(welbeTraId: String, version: Int, state: WelbeTraState, completionState: CompletionState): Int = localSource.saveWelbeTraState(welbeTraId, version, state, completionState)

    /**
     * Here entityId comes before loId, which is the opposite of markWelbeTra below.
     * Keep each call matched to its own signature.
     */
    override fun markTypedWelbeTraComplete(entityId: String, loId: String, type: WelbeTraType): Completable = localSource.markTypedWelbeTraComplete(entityId, loId, type)

    /**
     * Unlike markTypedWelbeTraComplete, this returns Unit, so the local source's work runs during
     * the call and nothing needs to subscribe.
     */
    override fun markWelbeTra(loId: String, entityId: String, welbeTraType: WelbeTraType) {
        localSource.markWelbeTra(loId, entityId, welbeTraType)
    }

    /**
     * Each emission is a single detail object, not a list; for lists of several ids use
     * fetchWelbeTraDetailsByIds or observeWelbeTraDetailsByIds.
     */
    override fun fetchWelbeTraDetail(welbeTraId: String): Flowable<WelbeTraDetailVo> = localSource.fetchWelbeTraDetail(welbeTraId)

    override fun fetchWelbeTraCount(entityId: String): Flowable<Int> = localSource.fetchWelbeTraCount(entityId)

    override fun fetchRelatedItems(parentId: String): List<ChildEntity> = localSource.fetchRelatedItems(parentId)

    /**
     * This class never subscribes to the Completable, so the caller must subscribe and handle its
     * error; the same holds for resetProgress, removeWelbeTraFiles and completeWelbeTra.
     */
    override fun updateLikeDislikeState(welbeTraId: String, likeDislikeState: LikeDislikeState): Completable = localSource.updateLikeDislikeState(welbeTraId, likeDislikeState)

    /**
     * The return type is inferred from the local source's call and must stay compatible with the
     * WelbeTraApi declaration it overrides; the same applies to every expression-bodied override
     * here.
     */
    override fun markHintUsed(welbeTraId: String) = localSource.markHintUsed(welbeTraId)

    override fun resetProgress(): Completable = localSource.resetProgress()

    override fun fetchChildrenByParent(welbeTraId: String): List<ChildrenWrapper> = localSource.fetchChildrenByParent(welbeTraId)

    override fun fetchSupportedDocuments(welbeTraId: String): Single<List<SupportedDocumentVo>> = localSource.fetchSupportedDocuments(welbeTraId)

    override fun removeWelbeTraFiles(welbeTraId: String): Completable = localSource.removeWelbeTraFiles(welbeTraId)

    override fun completeWelbeTra(welbeTraId: String): Completable = localSource.completeWelbeTra(welbeTraId)

    override fun clearWelbeTra(welbeTraId: String) = localSource.clearWelbeTra(welbeTraId)

    override fun searchFiles(query: String, tags: List<String>): Flow<List<FilesSearchVO>> {
        TODO("not implemented")
    }

    /**
     * The list reference is passed on as is; this class makes no copy of it.
     */
    override fun updateTags(welbeTraId: String, keysList: List<String>) {
        localSource.updateTags(welbeTraId, keysList)
    }

    override fun setBookmarked(welbeTraId: String, bookmarked: Boolean) {
        localSource.setBookmarked(welbeTraId, bookmarked)
    }

    /**
     * Keyed by loId, while setBookmarked and setAccessFlags are keyed by welbeTraId; how those ids
     * relate is up to the local source.
     */
    override fun setPinned(loId: String, pinned: Boolean) {
        localSource.setPinned(loId, pinned)
    }

    override fun setAccessFlags(welbeTraId: String, shouldEvaluate: Boolean, shouldUpload: Boolean) {
        localSource.setAccessFlags(welbeTraId, shouldEvaluate, shouldUpload)
    }

    /**
     * A null newName is forwarded as null; this class neither rejects it nor substitutes a
     * default.
     */
    override fun renameWelbeTra(mediaId: String, newName: String?) {
        localSource.renameWelbeTra(mediaId, newName)
    }

    override fun removeWelbeTra(welbeTraId: String) {
        localSource.removeWelbeTra(welbeTraId)
    }

    /**
     * Nothing here unwraps the Either or turns a Left into a Single error, so callers must handle
     * both the Single's error channel and a Left value.
     */
    override fun checkWelbeTraAccess(welbeTraId: String, type: WelbeTraType, entityId: String, position: Int): Single<arrow.core.Either<RuntimeException, Boolean>> {
        return localSource.checkWelbeTraAccess(welbeTraId, type, entityId, position)
    }

    override fun fetchEntity(entityId: String): Flowable<EntityVo> {
        return localSource.fetchEntity(entityId)
    }

    /**
     * Both Booleans are positional, so swapping hasForm and isScorm still compiles; shouldEvaluate
     * and shouldUpload in setAccessFlags carry the same risk.
     */
    override fun setFlags(welbeTraId: String, hasForm: Boolean, isScorm: Boolean) {
        localSource.setFlags(welbeTraId, hasForm, isScorm)
    }

    /**
     * The whole id list goes through in one call; an empty list is forwarded as is, and what comes
     * back for it is decided by the local source.
     */
    override fun fetchWelbeTraDetailsByIds(welbeTraIds: List<String>): List<WelbeTraDetailVo> {
        return localSource.fetchWelbeTraDetailsByIds(welbeTraIds)
    }

    override fun fetchEntityDetails(entityId: String): Single<EntityVo> {
        return localSource.fetchEntityDetails(entityId)
    }

    override fun observeWelbeTraDetailsByIds(welbeTraIds: List<String>): Flowable<List<WelbeTraDetailVo>> {
        return localSource.observeWelbeTraDetailsByIds(welbeTraIds)
    }

    /**
     * The arrow Option lets a None result stay distinct from Some holding an empty list, and this
     * method keeps that difference intact.
     */
    override fun fetchLearningObjects(entityId: String, version: Int): Flowable<arrow.core.Option<List<WelbeTraVo>>> {
        return localSource.fetchLearningObjects(entityId, version)
    }

    override fun fetchIdList(welbeTraId: String): Single<List<String>> {
        return localSource.fetchIdList(welbeTraId)
    }

    /**
     * All four arguments go through in order; parentEmbedLoId is a non-null String, so callers
     * always have to supply a value for it.
     */
    override fun assignLearningObjects(entityId: String, loIds: List<String>, parentEmbedLoId: String, isAssign: Boolean) {
        localSource.assignLearningObjects(entityId, loIds, parentEmbedLoId, isAssign)
    }

    /**
     * The setter accepts null, but getSyncCallback declares a non-null PlaybackSpeed, so what the
     * getter returns after a null was set is decided by the local source.
     */
    override fun setSyncCallback(callback: PlaybackSpeed?) = localSource.setSyncCallback(callback)

    override fun getSyncCallback(): PlaybackSpeed = localSource.getSyncCallback()

    /**
     * The index comes before the mediaId here, the reverse of most methods in this class, which
     * put the id first.
     */
    override fun setSortOrder(newIndex: Int, mediaId: String) {
        localSource.setSortOrder(newIndex, mediaId)
    }

    /**
     * Unlike setSyncCallback, this setter takes a non-null value; storing it is done by the local
     * source, not by this class.
     */
    override fun setCallback(quality: VideoQuality) = localSource.setCallback(quality)

    override fun getCallback(): VideoQuality = localSource.getCallback()

    /**
     * A null listener is passed on, and the effect of that is up to the local source.
     */
    override fun attachListener(mediaId: String, listener: DownloadState?) = localSource.attachListener(mediaId, listener)

    override fun fetchMediaTypes(loId: String): List<WelbeTraTypeMedia> {
        return localSource.fetchMediaTypes(loId)
    }

    /**
     * Argument order differs between save methods: this one takes content, entityId, position,
     * loId, while saveMedia and savePoll take content, loId, entityId, position; since both ids
     * are Strings, a wrong order still compiles.
     */
    override fun saveEmbeddedContent(embeddedContentVo: EmbeddedContentVo, entityId: String, position: Int, loId: String) = localSource.saveEmbeddedContent(embeddedContentVo, entityId, position, loId)

    /**
     * fetchEmbeddedContent is keyed by contentId and fetchEmbeddedContentDetails by welbeTraId,
     * yet both return EmbeddedContentVo; image, video, audio and Scorm follow the same contentId
     * versus welbeTraId split, and doc uses a mediaId in place of the contentId.
     */
    override fun fetchEmbeddedContent(contentId: String): Single<EmbeddedContentVo> = localSource.fetchEmbeddedContent(contentId)

    override fun fetchEmbeddedContentDetails(welbeTraId: String): Single<EmbeddedContentVo> {
        return localSource.fetchEmbeddedContentDetails(welbeTraId)
    }

    override fun fetchEmbeddedMission(contentId: String): Single<EmbeddMissionVO> {
        return localSource.fetchEmbeddedMission(contentId)
    }

    /**
     * contentId comes first, then welbeTraId. A swapped call compiles because both are
     * String.
     */
    override fun fetchCatalogContent(contentId: String, welbeTraId: String): Single<CatalogContentVo> {
        return localSource.fetchCatalogContent(contentId, welbeTraId)
    }
    // Image
    override fun fetchMedia(id: String): Single<Media?> {
        // The Single's item type is nullable, so a missing media can arrive as a null item;
        // fetchMediaOptional instead returns synchronously and wraps the result in an arrow
        // Option.
        return localSource.fetchMedia(id)
    }

    override fun fetchImage(contentId: String): Single<ImageVo> {
        return localSource.fetchImage(contentId)
    }

    override fun fetchImageDetails(welbeTraId: String): Single<ImageDetailVo> {
        return localSource.fetchImageDetails(welbeTraId)
    }

    override fun fetchMediaOptional(mediaId: String): arrow.core.Option<Media> {
        return localSource.fetchMediaOptional(mediaId)
    }

    /**
     * Returns Unit, so the save runs inside this call on the calling thread and not on a later
     * subscription.
     */
    override fun saveMedia(mediaVo: MediaVo, loId: String, entityId: String, position: Int) {
        localSource.saveMedia(mediaVo, loId, entityId, position)
    }

    //Album
    override fun fetchAlbum(welbeTraId: String): Single<AlbumVo> {
        return localSource.fetchAlbum(welbeTraId)
    }
    // Hangman
    override fun fetchHangman(id: String): Single<HangmanVo> {
        return localSource.fetchHangman(id)
    }

    override fun fetchString(loId: String): Single<String> {
        return localSource.fetchString(loId)
    }

    /**
     * Unlike saveMedia and savePoll, saveHangman takes no loId; entityId and position are passed
     * in that order.
     */
    override fun saveHangman(hangmanVo: HangmanVo, entityId: String, position: Int) = localSource.saveHangman(hangmanVo, entityId, position)

    //MCI
    override fun fetchMci(id: String): Single<MCIVO> {
        return localSource.fetchMci(id)
    }

    override fun fetchMciOptions(loId: String): Single<List<MCIOptionVO>> {
        return localSource.fetchMciOptions(loId)
    }

    /**
     * Takes the general MCVO type, and it is the only save method here for the MCI and MCQ
     * fetches.
     */
    override fun saveMc(mcivo: MCVO, entityId: String, position: Int) = localSource.saveMc(mcivo, entityId, position)


    //MCQ
    override fun fetchMcq(loID: String): Single<MCQVO> {
        return localSource.fetchMcq(loID)
    }

    override fun fetchMcqOptions(welbeTraId: String): Single<List<MCQOptionVO>> {
        return localSource.fetchMcqOptions(welbeTraId)
    }

    //POLL
    override fun fetchPoll(id: String): Single<PollVo> {
        return localSource.fetchPoll(id)
    }

    override fun savePoll(pollVo: PollVo, loId: String, entityId: String, position: Int) =
            localSource.savePoll(pollVo, loId, entityId, position)
    // Video
    override fun fetchVideo(contentId: String): Single<VideoVo> {
        return localSource.fetchVideo(contentId)
    }

    override fun fetchVideoDetails(welbeTraId: String): Single<VideoVo> {
        return localSource.fetchVideoDetails(welbeTraId)
    }
    // Audio
    override fun fetchAudio(contentId: String): Single<AudioVo> {
        return localSource.fetchAudio(contentId)
    }

    override fun fetchAudioDetails(welbeTraId: String): Single<AudioVo> {
        return localSource.fetchAudioDetails(welbeTraId)
    }
    // Doc
    override fun fetchDoc(mediaId: String): Single<DocVo> {
        return localSource.fetchDoc(mediaId)
    }

    override fun fetchDocDetails(welbeTraId: String): Single<DocVo> {
        return localSource.fetchDocDetails(welbeTraId)
    }

    // Label
    override fun fetchLabel(loId: String): Single<LabelVo> {
        return localSource.fetchLabel(loId)
    }

    override fun fetchTextLabelOptions(loId: String): Single<List<TextLabelOptionVo>> {
        return localSource.fetchTextLabelOptions(loId)
    }

    override fun fetchImageLabelOptions(loId: String): Single<List<ImageLabelOptionVo>> {
        return localSource.fetchImageLabelOptions(loId)
    }

    override fun saveLabel(contentVo: LabelVo, entityId: String, position: Int) = localSource.saveLabel(contentVo, entityId, position)

    // TextAnswer
    override fun fetchTextAnswer(welbeTraId: String): Single<TextAnswerVO> {
        return localSource.fetchTextAnswer(welbeTraId)
    }

    override fun saveTextAnswer(contentVo: TextAnswerVO, entityId: String, position: Int) = localSource.saveTextAnswer(contentVo, entityId, position)

    /**
     * The attempted flag is forwarded as given; this method does not read or change any other
     * state itself.
     */
    override fun updateAnswerStatus(welbeTraId: String, attempted: Boolean) = localSource.updateAnswerStatus(welbeTraId, attempted)

    // Text Feedback
    override fun fetchTextFeedback(welbeTraId: String): Single<TextFeedbackVO> {
        return localSource.fetchTextFeedback(welbeTraId)
    }

    override fun saveTextFeedback(contentVo: TextFeedbackVO, entityId: String, position: Int) = localSource.saveTextFeedback(contentVo, entityId, position)

    // TrueFalse
    override fun fetchTrueFalse(welbeTraId: String): Single<TrueFalseVO> {
        return localSource.fetchTrueFalse(welbeTraId)
    }

    override fun saveTrueFalse(contentVo: TrueFalseVO, entityId: String, position: Int)
            = localSource.saveTrueFalse(contentVo, entityId, position)


    //Scorm
    override fun fetchScormContent(contentId: String): Single<ScormContentVo> {
        return localSource.fetchScormContent(contentId)
    }

    override fun fetchScormContentDetails(welbeTraId: String): Single<ScormContentVo> {
        return localSource.fetchScormContentDetails(welbeTraId)
    }

    //MapQuiz
    override fun fetchMapQuiz(contentId: String): Single<MapQuizVO> = localSource.fetchMapQuiz(contentId)

    /**
     * Receives only the content and a position, with no entityId argument, unlike every other save
     * method in this class.
     */
    override fun saveMapQuiz(contentVo: MapQuizVO, position: Int) = localSource.saveMapQuiz(contentVo, position)

    /**
     * Like the other list-returning lookups, this runs on the calling thread, so a caller on the
     * main thread waits for the local source.
     */
    override fun fetchQuizTitles(ids: List<String>): List<QuizTitle> {
        return localSource.fetchQuizTitles(ids)
    }
}
