/*
 * Backs the WelbeTraApi contract with a network fetcher, the app session store and the coaching
 * API, and its one working request chain is fetchStringPairs. That chain subscribes to the session
 * store's company url stream and, through switchMap, starts a fresh getJitRedirect call for every
 * url it emits, disposing of the call made for the previous url. Results therefore only ever come
 * from the latest url, and a url change while a request is in flight drops that request's
 * remaining results. Each response then passes through AssignmentEntityMapper, so the second
 * element of every emitted pair is "1" whatever the response holds, and an error from either the
 * url stream or the coaching call ends the returned Observable under the usual RxJava rules.
 * markHintUsed returns Unit at once and changes no state here, so callers can invoke it any number
 * of times without effect in this class.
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

import kotlinx.coroutines.flow.Flow

import video.quality.VideoQuality
import playback.PlaybackSpeed

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

import arrow.core.Either

import app.download.domain.ChildEntity

import app.download.db.DownloadState

import app.session.AppSessionStore

import app.sync.di.EntityFetchApi

import coaching.network.CoachingApi

/**
 * Repository behind WelbeTraApi. In fetchStringPairs the company url from the session store is
 * the first argument to getJitRedirect, so that request is only built once the url has been
 * resolved; the series and entity id are passed through unchanged.
 */
class WelbeTraRepositoryImpl(
    private val dataFetcher: EntityFetchApi,
    private val userContext: AppSessionStore,
    private val coachingMissionApi: CoachingApi
) : WelbeTraApi {

    override fun fetchImageDetails(welbeTraId: String): Single<ImageDetailVo> {
        TODO("not implemented")
    }

    override fun fetchEmbeddedContentDetails(welbeTraId: String): Single<EmbeddedContentVo> {
        TODO("not implemented")
    }

    override fun fetchMcq(loID: String): Single<MCQVO> {
        TODO("not implemented")
    }

    override fun fetchMciOptions(loId: String): Single<List<MCIOptionVO>> {
        TODO("not implemented")
    }

    override fun fetchMci(id: String): Single<MCIVO> {
        TODO("not implemented")
    }

    override fun fetchHangman(id: String): Single<HangmanVo> {
        TODO("not implemented")
    }

    override fun fetchPoll(id: String): Single<PollVo> {
        TODO("not implemented")
    }

    override fun pagedLearningObjects(vo: FilesFilterVo?): PagingSource<Int, WelbeTraVo> {
        TODO("not implemented")
    }

    override fun fetchMediaOptional(mediaId: String): arrow.core.Option<Media> {
        TODO("not implemented")
    }

    // Resolves the company url first, then maps the mission assignment to (entityId, "1").
    override fun fetchStringPairs(
        series: String,
        entityId: String
    ): Observable<Pair<String, String>> =
        userContext.observeCompanyUrl().switchMap { url ->
            coachingMissionApi
                .getJitRedirect(url, series, entityId)
                .map(AssignmentEntityMapper)
        }

    override fun saveMapQuiz(contentVo: MapQuizVO, index: Int) {
        TODO("not implemented")
    }

    override fun fetchImageLabelOptions(loId: String): Single<List<ImageLabelOptionVo>> {
        TODO("not implemented")
    }

    override fun fetchTextLabelOptions(loId: String): Single<List<TextLabelOptionVo>> {
        TODO("not implemented")
    }

    override fun fetchLabel(loId: String): Single<LabelVo> {
        TODO("not implemented")
    }

    override fun fetchTextFeedback(welbeTraId: String): Single<TextFeedbackVO> {
        TODO("not implemented")
    }

    override fun fetchTextAnswer(welbeTraId: String): Single<TextAnswerVO> {
        TODO("not implemented")
    }

    override fun fetchMcqOptions(welbeTraId: String): Single<List<MCQOptionVO>> {
        TODO("not implemented")
    }

    override fun fetchSupportedDocuments(welbeTraId: String): Single<List<SupportedDocumentVo>> {
        TODO("not implemented")
    }

    override fun fetchImage(contentId: String): Single<ImageVo> {
        TODO("not implemented")
    }

    override fun fetchScormContent(contentId: String): Single<ScormContentVo> {
        TODO("not implemented")
    }

    override fun fetchScormContentDetails(welbeTraId: String): Single<ScormContentVo> {
        TODO("not implemented")
    }

    override fun fetchMapQuiz(contentId: String): Single<MapQuizVO> {
        TODO("not implemented")
    }

    override fun fetchDoc(mediaId: String): Single<DocVo> {
        TODO("not implemented")
    }

    override fun fetchTrueFalse(welbeTraId: String): Single<TrueFalseVO> {
        TODO("not implemented")
    }

    override fun markTypedWelbeTraComplete(
        entityId: String,
        loId: String,
        type: WelbeTraType
    ): Completable {
        TODO("not implemented")
    }

    override fun fetchRelatedItems(parentId: String): List<ChildEntity> {
        TODO("not implemented")
    }

    override fun attachListener(mediaId: String, downloadState: DownloadState?) {
        TODO("not implemented")
    }

    override fun setSyncCallback(playbackSpeed: PlaybackSpeed?) {
        TODO("not implemented")
    }

    override fun setBookmarked(welbeTraId: String, bookmarked: Boolean) {
        TODO("not implemented")
    }

    override fun fetchMedia(id: String): Single<Media?> {
        TODO("not implemented")
    }

    override fun setCallback(quality: VideoQuality) {
        TODO("Not yet implemented")
    }

    override fun getCallback(): VideoQuality {
        TODO("Not yet implemented")
    }

    override fun getSyncCallback(): PlaybackSpeed {
        TODO("not implemented")
    }

    override fun fetchWelbeTraCount(entityId: String): Flowable<Int> {
        TODO("Not yet implemented")
    }

    override fun saveLabel(contentVo: LabelVo, entityId: String, index: Int) {
        TODO("not implemented")
    }

    override fun fetchWelbeTraDetailList(entityId: String, index: Int): List<WelbeTraDetailVo> {
        TODO("not implemented")
    }

    override fun fetchChildrenByParent(welbeTraId: String): List<ChildrenWrapper> {
        TODO("Not yet implemented")
    }

    override fun fetchString(loId: String): Single<String> {
        TODO("Not yet implemented")
    }

    override fun updateAnswerStatus(welbeTraId: String, attempted: Boolean) {
        TODO("not implemented")
    }

    override fun saveTextAnswer(contentVo: TextAnswerVO, entityId: String, index: Int) {
        TODO("not implemented")
    }

    override fun saveTextFeedback(contentVo: TextFeedbackVO, entityId: String, index: Int) {
        TODO("not implemented")
    }

    override fun fetchIdList(welbeTraId: String): Single<List<String>> {
        TODO("Not yet implemented")
    }

    override fun fetchDocDetails(welbeTraId: String): Single<DocVo> {
        TODO("not implemented")
    }

    override fun fetchWelbeTraDetail(welbeTraId: String): Flowable<WelbeTraDetailVo> {
        TODO("not implemented")
    }

    override fun saveEmbeddedContent(
        embeddedContentVo: EmbeddedContentVo,
        entityId: String,
        index: Int,
        loId: String
    ) {
        TODO("not implemented")
    }

    override fun fetchAudioDetails(welbeTraId: String): Single<AudioVo> {
        TODO("not implemented")
    }

    override fun savePoll(
        pollVo: PollVo,
        loId: String,
        entityId: String,
        index: Int
    ) {
        TODO("not implemented")
    }

    override fun updateTags(welbeTraId: String, keysList: List<String>) {
        TODO("not implemented")
    }

    override fun setFlags(welbeTraId: String, isDownloadable: Boolean, value: Boolean) {
        TODO("not implemented")
    }

    override fun pagedWelbeTraList(vo: FilesFilterVo?): PagingSource<Int, WelbeTraVo> {
        TODO("Not yet implemented")
    }

    override fun fetchWelbeTraDetailsByIds(welbeTraIds: List<String>): List<WelbeTraDetailVo> {
        TODO("Not yet implemented")
    }

    override fun assignLearningObjects(
        entityId: String,
        loIds: List<String>,
        parentEmbedLoId: String,
        isComplete: Boolean
    ) {
        TODO("Not yet implemented")
    }

    override fun saveHangman(hangmanVo: HangmanVo, entityId: String, index: Int) {
        TODO("not implemented")
    }

    override fun markWelbeTra(loId: String, entityId: String, welbeTraType: WelbeTraType) {
        TODO("Not yet implemented")
    }

    override fun fetchAudio(contentId: String): Single<AudioVo> {
        TODO("not implemented")
    }

    override fun fetchChildren(entityId: String): List<ChildrenWrapper> {
        TODO("Not yet implemented")
    }

    override fun saveMedia(
        mediaVo: MediaVo,
        loId: String,
        entityId: String,
        index: Int
    ) {
        TODO("not implemented")
    }

    override fun saveWelbeTraState(
        welbeTraId: String,
        index: Int,
        state: WelbeTraState,
        completionState: CompletionState
    ): Int {
        TODO("not implemented")
    }

    override fun searchFiles(
        query: String,
        tags: List<String>
    ): Flow<List<FilesSearchVO>> {
        TODO("not implemented")
    }

    override fun saveMc(mcivo: MCVO, entityId: String, index: Int) {
        TODO("not implemented")
    }

    override fun fetchEntityDetails(entityId: String): Single<EntityVo> {
        TODO("Not yet implemented")
    }

    override fun fetchEntity(entityId: String): Flowable<EntityVo> {
        TODO("not implemented")
    }

    override fun saveTrueFalse(contentVo: TrueFalseVO, entityId: String, index: Int) {
        TODO("not implemented")
    }

    override fun pagedFiles(vo: FilesFilterVo?): PagingSource<Int, WelbeTraVo> {
        TODO("not implemented")
    }

    override fun checkWelbeTraAccess(
        welbeTraId: String,
        type: WelbeTraType,
        entityId: String,
        index: Int
    ): Single<Either<RuntimeException, Boolean>> {
        TODO("not implemented")
    }

    override fun completeWelbeTra(welbeTraId: String): Completable {
        TODO("not implemented")
    }

    override fun setPinned(loId: String, isBookMark: Boolean) {
        TODO("Not yet implemented")
    }

    override fun fetchTopics(entityId: String, index: Int): Flowable<List<TopicVO>> {
        TODO("not implemented")
    }

    override fun fetchEmbeddedMission(contentId: String): Single<EmbeddMissionVO> {
        TODO("not implemented")
    }

    override fun fetchCatalogContent(contentId: String, welbeTraId: String): Single<CatalogContentVo> {
        TODO("not implemented")
    }

    override fun clearWelbeTra(welbeTraId: String) {
        TODO("not implemented")
    }

    override fun fetchLearningObjects(entityId: String, index: Int): Flowable<arrow.core.Option<List<WelbeTraVo>>> {
        TODO("not implemented")
    }

    override fun fetchQuizTitles(ids: List<String>): List<QuizTitle> {
        TODO("Not yet implemented")
    }

    override fun removeWelbeTra(welbeTraId: String) {
        TODO("not implemented")
    }

    override fun resetProgress(): Completable {
        TODO("not implemented")
    }

    override fun observeWelbeTraDetailsByIds(welbeTraIds: List<String>): Flowable<List<WelbeTraDetailVo>> {
        TODO("Not yet implemented")
    }

    override fun fetchMediaTypes(loId: String): List<WelbeTraTypeMedia> {
        TODO("Not yet implemented")
    }

    override fun fetchAlbum(welbeTraId: String): Single<AlbumVo> {
        TODO("not implemented")
    }

    override fun fetchVideo(welbeTraId: String): Single<VideoVo> {
        TODO("not implemented")
    }

    override fun renameWelbeTra(mediaId: String, welbeTraId: String?) {
        TODO("not implemented")
    }

    override fun setSortOrder(index: Int, mediaId: String) {
        TODO("not implemented")
    }

    override fun fetchWelbeTraDetails(
        entityId: String,
        index: Int
    ): Flowable<List<WelbeTraDetailVo>> {
        TODO("not implemented")
    }

    override fun setAccessFlags(welbeTraId: String, value: Boolean, isDownloadable: Boolean) {
        TODO("not implemented")
    }

    override fun removeWelbeTraFiles(welbeTraId: String): Completable {
        TODO("not implemented")
    }

    override fun updateLikeDislikeState(welbeTraId: String, likeDislikeState: LikeDislikeState): Completable {
        TODO("not implemented")
    }

    // The hint flag is kept in local user data only; the routing repository sends it there.
    override fun markHintUsed(welbeTraId: String) = Unit

    override fun fetchVideoDetails(contentId: String): Single<VideoVo> {
        TODO("not implemented")
    }

    override fun fetchWelbeTraEmbed(welbeTraId: String, entityId: String): WelbeTraEmbedVo? {
        TODO("Not yet implemented")
    }

    override fun fetchEmbeddedContent(contentId: String): Single<EmbeddedContentVo> {
        TODO("not implemented")
    }

}
