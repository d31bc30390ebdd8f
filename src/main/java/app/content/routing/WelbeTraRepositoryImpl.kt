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

import player.VideoQuality
import player.PlaybackSpeed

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
 * Repository behind WelbeTraApi. In inviteLearner the company url from the session store is
 * the first argument to getJitRedirect, so that request is only built once the url has been
 * resolved; the series and entity id are passed through unchanged.
 */
class WelbeTraRepositoryImpl(
    private val dataFetcher: EntityFetchApi,
    private val userContext: AppSessionStore,
    private val coachingMissionApi: CoachingApi
) : WelbeTraApi {

    override fun getImageDetail(welbeTraId: String): Single<ImageDetailVo> {
        TODO("not implemented")
    }

    override fun getEmbeddedContent(welbeTraId: String): Single<EmbeddedContentVo> {
        TODO("not implemented")
    }

    override fun getMcq(loID: String): Single<MCQVO> {
        TODO("not implemented")
    }

    override fun getMciOptions(loId: String): Single<List<MCIOptionVO>> {
        TODO("not implemented")
    }

    override fun getMci(id: String): Single<MCIVO> {
        TODO("not implemented")
    }

    override fun getHangman(id: String): Single<HangmanVo> {
        TODO("not implemented")
    }

    override fun getPoll(id: String): Single<PollVo> {
        TODO("not implemented")
    }

    override fun getFilesSource(vo: FilesFilterVo?): PagingSource<Int, WelbeTraVo> {
        TODO("not implemented")
    }

    override fun findMedia(mediaId: String): arrow.core.Option<Media> {
        TODO("not implemented")
    }

    // Resolves the company url first, then maps the mission assignment to (entityId, "1").
    override fun inviteLearner(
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

    override fun getImageLabelOptions(loId: String): Single<List<ImageLabelOptionVo>> {
        TODO("not implemented")
    }

    override fun getTextLabelOptions(loId: String): Single<List<TextLabelOptionVo>> {
        TODO("not implemented")
    }

    override fun getLabel(loId: String): Single<LabelVo> {
        TODO("not implemented")
    }

    override fun getTextFeedback(welbeTraId: String): Single<TextFeedbackVO> {
        TODO("not implemented")
    }

    override fun getTextAnswer(welbeTraId: String): Single<TextAnswerVO> {
        TODO("not implemented")
    }

    override fun getMcqOptions(welbeTraId: String): Single<List<MCQOptionVO>> {
        TODO("not implemented")
    }

    override fun getSupportedDocuments(welbeTraId: String): Single<List<SupportedDocumentVo>> {
        TODO("not implemented")
    }

    override fun getImage(contentId: String): Single<ImageVo> {
        TODO("not implemented")
    }

    override fun getScormContentByContentId(contentId: String): Single<ScormContentVo> {
        TODO("not implemented")
    }

    override fun getScormContent(welbeTraId: String): Single<ScormContentVo> {
        TODO("not implemented")
    }

    override fun getMapQuiz(contentId: String): Single<MapQuizVO> {
        TODO("not implemented")
    }

    override fun getDocByMediaId(mediaId: String): Single<DocVo> {
        TODO("not implemented")
    }

    override fun getTrueFalse(welbeTraId: String): Single<TrueFalseVO> {
        TODO("not implemented")
    }

    override fun syncWelbeTraForEntity(
        entityId: String,
        loId: String,
        type: WelbeTraType
    ): Completable {
        TODO("not implemented")
    }

    override fun getChildEntities(parentId: String): List<ChildEntity> {
        TODO("not implemented")
    }

    override fun updateMediaDownloadState(mediaId: String, downloadState: DownloadState?) {
        TODO("not implemented")
    }

    override fun setPlaybackSpeed(playbackSpeed: PlaybackSpeed?) {
        TODO("not implemented")
    }

    override fun updateBookmark(welbeTraId: String, bookmarked: Boolean) {
        TODO("not implemented")
    }

    override fun getMedia(id: String): Single<Media> {
        TODO("not implemented")
    }

    override fun setVideoQuality(quality: VideoQuality) {
        TODO("Not yet implemented")
    }

    override fun getVideoQuality(): VideoQuality {
        TODO("Not yet implemented")
    }

    override fun getPlaybackSpeed(): PlaybackSpeed {
        TODO("not implemented")
    }

    override fun observeEntityCount(entityId: String): Flowable<Int> {
        TODO("Not yet implemented")
    }

    override fun saveLabel(contentVo: LabelVo, entityId: String, index: Int) {
        TODO("not implemented")
    }

    override fun getWelbeTraDetailsForEntity(entityId: String, index: Int): List<WelbeTraDetailVo> {
        TODO("not implemented")
    }

    override fun getChildrenWrappers(welbeTraId: String): List<ChildrenWrapper> {
        TODO("Not yet implemented")
    }

    override fun getWelbeTraText(loId: String): Single<String> {
        TODO("Not yet implemented")
    }

    override fun saveTextAnswer(contentVo: TextAnswerVO, entityId: String, index: Int) {
        TODO("not implemented")
    }

    override fun saveTextFeedback(contentVo: TextFeedbackVO, entityId: String, index: Int) {
        TODO("not implemented")
    }

    override fun getWelbeTraValues(welbeTraId: String): Single<List<String>> {
        TODO("Not yet implemented")
    }

    override fun getDoc(welbeTraId: String): Single<DocVo> {
        TODO("not implemented")
    }

    override fun observeWelbeTraDetail(welbeTraId: String): Flowable<WelbeTraDetailVo> {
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

    override fun getAudio(welbeTraId: String): Single<AudioVo> {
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

    override fun saveKeys(welbeTraId: String, keysList: List<String>) {
        TODO("not implemented")
    }

    override fun setDownloadFlags(welbeTraId: String, isDownloadable: Boolean, value: Boolean) {
        TODO("not implemented")
    }

    override fun getFilteredFilesSource(vo: FilesFilterVo?): PagingSource<Int, WelbeTraVo> {
        TODO("Not yet implemented")
    }

    override fun getWelbeTraDetails(welbeTraIds: List<String>): List<WelbeTraDetailVo> {
        TODO("Not yet implemented")
    }

    override fun updateEmbeddedLearningObjects(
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

    override fun handleWelbeTraType(loId: String, entityId: String, welbeTraType: WelbeTraType) {
        TODO("Not yet implemented")
    }

    override fun getAudioByContentId(contentId: String): Single<AudioVo> {
        TODO("not implemented")
    }

    override fun getChildrenWrappersForEntity(entityId: String): List<ChildrenWrapper> {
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

    override fun updateWelbeTraState(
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

    override fun saveMultipleChoice(mcivo: MCVO, entityId: String, index: Int) {
        TODO("not implemented")
    }

    override fun getEntity(entityId: String): Single<EntityVo> {
        TODO("Not yet implemented")
    }

    override fun observeEntity(entityId: String): Flowable<EntityVo> {
        TODO("not implemented")
    }

    override fun saveTrueFalse(contentVo: TrueFalseVO, entityId: String, index: Int) {
        TODO("not implemented")
    }

    override fun getAllFilesSource(vo: FilesFilterVo?): PagingSource<Int, WelbeTraVo> {
        TODO("not implemented")
    }

    override fun updateWelbeTraResult(
        welbeTraId: String,
        type: WelbeTraType,
        entityId: String,
        index: Int
    ): Single<Either<RuntimeException, Boolean>> {
        TODO("not implemented")
    }

    override fun syncWelbeTra(welbeTraId: String): Completable {
        TODO("not implemented")
    }

    override fun setBookmark(loId: String, isBookMark: Boolean) {
        TODO("Not yet implemented")
    }

    override fun observeTopics(entityId: String, index: Int): Flowable<List<TopicVO>> {
        TODO("not implemented")
    }

    override fun getEmbeddedMission(contentId: String): Single<EmbeddMissionVO> {
        TODO("not implemented")
    }

    override fun getCatalogContent(contentId: String, welbeTraId: String): Single<CatalogContentVo> {
        TODO("not implemented")
    }

    override fun handleWelbeTra(welbeTraId: String) {
        TODO("not implemented")
    }

    override fun observeLearningObjects(entityId: String, index: Int): Flowable<arrow.core.Option<List<WelbeTraVo>>> {
        TODO("not implemented")
    }

    override fun getQuizTitles(ids: List<String>): List<QuizTitle> {
        TODO("Not yet implemented")
    }

    override fun processWelbeTra(welbeTraId: String) {
        TODO("not implemented")
    }

    override fun syncLearningObjects(): Completable {
        TODO("not implemented")
    }

    override fun observeWelbeTraDetailsByIds(welbeTraIds: List<String>): Flowable<List<WelbeTraDetailVo>> {
        TODO("Not yet implemented")
    }

    override fun getWelbeTraTypeMedia(loId: String): List<WelbeTraTypeMedia> {
        TODO("Not yet implemented")
    }

    override fun getAlbum(welbeTraId: String): Single<AlbumVo> {
        TODO("not implemented")
    }

    override fun getVideoByWelbeTraId(welbeTraId: String): Single<VideoVo> {
        TODO("not implemented")
    }

    override fun updateMediaWelbeTra(mediaId: String, welbeTraId: String?) {
        TODO("not implemented")
    }

    override fun updateMediaIndex(index: Int, mediaId: String) {
        TODO("not implemented")
    }

    override fun observeWelbeTraDetails(
        entityId: String,
        index: Int
    ): Flowable<List<WelbeTraDetailVo>> {
        TODO("not implemented")
    }

    override fun updateDownloadFlags(welbeTraId: String, value: Boolean, isDownloadable: Boolean) {
        TODO("not implemented")
    }

    override fun refreshWelbeTra(welbeTraId: String): Completable {
        TODO("not implemented")
    }

    override fun updateLikeDislikeState(welbeTraId: String, likeDislikeState: LikeDislikeState): Completable {
        TODO("not implemented")
    }

    override fun getVideo(contentId: String): Single<VideoVo> {
        TODO("not implemented")
    }

    override fun getWelbeTraEmbed(welbeTraId: String, entityId: String): WelbeTraEmbedVo {
        TODO("Not yet implemented")
    }

    override fun getEmbeddedContentByContentId(contentId: String): Single<EmbeddedContentVo> {
        TODO("not implemented")
    }

}
