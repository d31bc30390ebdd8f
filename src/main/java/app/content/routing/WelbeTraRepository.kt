/*
 * Reads learning-object content and quiz data through the DAOs and hands it back as RxJava
 * streams, a Flow, or plain lists for callers to subscribe to or use directly. Each save method
 * turns its quiz or media VO into strings or enums, using the converter classes for lists, maps
 * and states, and passes them to one or two user data update queries. Lock flags for levels and
 * topics are derived by combining course, level and topic streams with combineLatest, so they are
 * recomputed whenever any source emits. Video quality and playback speed are stored in
 * RxSharedPreferences under fixed keys, and each setter has a getter that reads the same key.
 */
package app.content.routing

import app.converters.CompletionStateConverter
import app.converters.IntListConverter
import app.converters.LabelMatchListConverter
import app.converters.WelbeTraStateConverter
import app.converters.OptionCountsConverter
import app.converters.PlaySequenceListConverter
import app.converters.StringListConverter
import app.download.db.DownloadDao
import app.download.db.DownloadState
import app.entity2.CourseDao
import app.entity2.EntityLearnerDao
import app.entity2.EntityVersionedDataDao
import app.entity2.GamificationDao
import app.entity2.WelbeTraDao
import app.entity2.WelbeTraUserDataDao
import app.entity2.LevelDao
import app.entity2.MediaDao
import app.entity2.OptionsDao
import app.entity2.QuizDao
import app.entity2.TopicDao
import app.entity2.TopicWelbeTraDao
import app.option.toOption
import app.result.toOptional
import app.session.AppSessionStore
import app.util.CalendarHelper
import app.util.LogUtils
import app.util2.ModuleType

import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.content.WelbeTraUserData
import com.caltavik.android.database.entities.content.Media
import com.caltavik.android.database.entities.content.quiz.QuizTitle
import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.database.enums.LikeDislikeState
import com.caltavik.android.parser.dwo.coaching.ChildrenWrapper
import com.caltavik.android.vos.content.CatalogContentVo
import com.caltavik.android.vos.content.EmbeddMissionVO
import com.caltavik.android.vos.content.LevelVO
import com.caltavik.android.vos.content.TopicVO
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.content.learningobjects.WelbeTraEmbedVo
import com.caltavik.android.vos.content.learningobjects.WelbeTraTypeMedia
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

import com.f2prateek.rx.preferences2.RxSharedPreferences

import kotlinx.coroutines.flow.Flow

import playback.PlaybackSpeed
import video.quality.VideoQuality

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

import arrow.core.Either
import arrow.core.Option

import app.download.domain.ChildEntity

import io.reactivex.functions.BiFunction

/**
 * Repository behind WelbeTraApi. It reads views through the DAOs and writes learner progress
 * into user data rows, stamping each write with the current time.
 */
class WelbeTraRepository(
  private val courseDao: CourseDao, private val welbeTraDao: WelbeTraDao,
  private val welbeTraUserDataDao: WelbeTraUserDataDao,
  private val contentDao: MediaDao, private val gamificationEntityDao: GamificationDao,
  private var quizDao: QuizDao,
  private var topicDao: TopicDao,
  private val entityDao: EntityVersionedDataDao,
  private var topicWelbeTraDao: TopicWelbeTraDao,
  private val optionDao: OptionsDao,
  private val levelDao: LevelDao,
  private val downloadDao: DownloadDao,
  private val entityLearnerDao: EntityLearnerDao,
  private var mtDatabase: MTDatabase,
  private val rxSharedPreferences: RxSharedPreferences,
  private val userContext: AppSessionStore
) : WelbeTraApi {


/**
 * Builds one row per id that getWelbeTraTypesByIds returns, with the type name taken from
 * the media subType. Ids without a returned row produce no entry, so the result can be shorter
 * than ids.
 */
private fun buildUserData(
  entityId: String,
  parentEmbedLoId: String,
  ids: List<String>,

  updatedTime: Long,

  state: WelbeTraState = WelbeTraState.COMPLETED,

  completionState: CompletionState = CompletionState.SKIPPED,

  dirty: Boolean
) = contentDao.getWelbeTraTypesByIds(ids).map { media ->
  WelbeTraUserData(media.id, entityId, media.subType.name, parentEmbedLoId).apply {
    // Every row from one call gets the same timestamp, state, completion state and dirty flag.
    // Unless the caller overrides them, state is COMPLETED and completionState is SKIPPED.
    this.updatedTime = updatedTime
    this.state = state
    this.completionState = completionState
    this.isDirty = dirty
  }
}

/**
 * Calls block only when both arguments are non-null and returns its result. Otherwise it returns
 * null without calling block, so withNonNull2(5, null) { a, b -> a } gives null.
 */
fun <T1 : Any, T2 : Any, R : Any> withNonNull2(p1: T1?, p2: T2?, block: (T1, T2) -> R): R? {
  return if (p1 != null && p2 != null) {
    block(p1, p2)
  } else null
}

/**
 * Same as withNonNull2 for three arguments: any single null skips block and yields null.
 */
fun <T1 : Any, T2 : Any, T3 : Any, R : Any> withNonNull3(
  p1: T1?, p2: T2?, p3: T3?,
  block: (T1, T2, T3) -> R
): R? {
  return if (p1 != null && p2 != null && p3 != null) {
    block(p1, p2, p3)
  } else null
}

/**
 * Five-argument form used by saveLabel, so a label whose score, state or any of its three attempt
 * lists is null causes no write at all.
 */
fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, R : Any> withNonNull5(
  p1: T1?,
  p2: T2?,
  p3: T3?, p4: T4?, p5: T5?,
  block: (T1, T2, T3, T4, T5) -> R
): R? {
  return if (p1 != null && p2 != null && p3 != null && p4 != null && p5 != null) {
    block(p1, p2, p3, p4, p5)
  } else null
}

/**
 * After both sources have emitted, this re-emits whenever either one does. For each course it
 * walks its static children in order and keeps only those with a matching level VO. Courses with a
 * null courseStatic add nothing, so the result is levels ordered by course and then by child.
 */
private fun getLevels(entityId: String, crossEntityId: Int): Flowable<List<LevelVO>> {
  return Flowable.combineLatest(
    courseDao.observeCourses(entityId, crossEntityId),
    levelDao.observeLevelVos(entityId, crossEntityId),
    BiFunction { courses, levels ->
      courses.mapNotNull { course ->
        course.courseStatic?.children?.mapNotNull { children ->
          levels.find { it.id == children.id }?.let {
            // Uses a copy so the DAO's level object is left as it was. An unlockStrategy of 0
            // means the level is never locked; otherwise it is locked only if the course user's
            // lockedChildIds contains it. For example, with strategy 1 and lockedChildIds [L2], L2
            // is locked and L1 is not, and a missing courseUser leaves every level unlocked.
            it.copy(
              isLocked = if (course.courseStatic?.unlockStrategy == 0) false
              else course.courseUser?.lockedChildIds?.contains(it.id) ?: false
            )
          }
        }
      }.flatMap { it }
    }
  )
}

/**
 * Returns the DAO's result directly; this is a synchronous call, not a stream.
 */
override fun fetchWelbeTraEmbed(welbeTraId: String, entityId: String): WelbeTraEmbedVo? {
  return contentDao.observeWelbeTraEmbed(welbeTraId, entityId)
}

/**
 * Synchronous lookup of the children stored for a course entity.
 */
override fun fetchChildren(entityId: String): List<ChildrenWrapper> {
  return contentDao.getChildrenForCourse(entityId)
}

/**
 * Stream of detail VOs for one entity and cross-entity pair; it re-emits as the DAO's query emits.
 */
override fun fetchWelbeTraDetails(
  entityId: String, crossEntityId: Int
): Flowable<List<WelbeTraDetailVo>> {
  return welbeTraDao.observeDetailVos(entityId, crossEntityId)
}

override fun fetchWelbeTraDetail(welbeTraId: String): Flowable<WelbeTraDetailVo> {
  return welbeTraDao.observeDetailVo(welbeTraId)
}

override fun saveEmbeddedContent(
  embeddedContentVo: EmbeddedContentVo, entityId: String,
  crossEntityId: Int, loId: String
) {
  // loId is a non-null String, so only a null scoreValue stops the write. Inside apply,
  // scoreValue, loState, loCompletionState and playSequenceValue are the VO's own properties.
  withNonNull2(
    embeddedContentVo.scoreValue,
    loId
  ) { score, id ->
    embeddedContentVo.apply {
      val playSequenceConverter = PlaySequenceListConverter()
      // Passes state and completion state as enum names together with the current time. Its
      // companion call below reads the clock again, so the two writes can carry slightly different
      // timestamps.
      val updateStateCount = welbeTraUserDataDao.countUserDataMatches(
        loId,
        scoreValue,
        loState.name,
        CalendarHelper.currentTimeMillis(),
        loCompletionState.name
      )

      // Writes the score together with the play sequence, which PlaySequenceListConverter turns
      // into JSON.
      val updateProgressCount = welbeTraUserDataDao.updateUserProgress(
        loId,
        scoreValue,
        playSequenceConverter.toJson(playSequenceValue),
        CalendarHelper.currentTimeMillis()
      )
    }
  }

}

override fun fetchTextAnswer(welbeTraId: String): Single<TextAnswerVO> {
  return quizDao.getTextAnswer(welbeTraId)
}

/**
 * Passes the new state, a fixed true and the current time to the DAO, and returns its Completable
 * without subscribing to it.
 */
override fun updateLikeDislikeState(welbeTraId: String, likeDislikeState: LikeDislikeState): Completable {
  return welbeTraUserDataDao.setUserLikeState(
    welbeTraId,
    likeDislikeState, true, CalendarHelper.currentTimeMillis()
  )
}

/**
 * Sets hintUsed on the learning object's stored user data, which the dirty sync sends on.
 */
override fun markHintUsed(welbeTraId: String) {
  // Looks up rows for this single id. If the learning object has no stored user data yet, the list
  // is empty and nothing is written.
  welbeTraUserDataDao.getUserDataByIds(listOf(welbeTraId)).forEach {
    it.hintUsed = true
    welbeTraUserDataDao.persistUserData(it)
  }
}

override fun fetchEmbeddedContent(contentId: String): Single<EmbeddedContentVo> {
  return contentDao.observeEmbedded(contentId)
}

override fun markWelbeTra(
  loId: String, entityId: String, welbeTraType: WelbeTraType
) {
  // Only the first learning object returned for loId is used, and an empty result makes the parent
  // embed id null.
  val entry = welbeTraDao.getLearningObjectsForParent(loId).firstOrNull()
  // A newly built row: fields other than id, entity, type name and parent keep the constructor's
  // defaults when it is persisted.
  val userData = WelbeTraUserData(
    loId,
    entityId, welbeTraType.name, entry?.parentEmbedLoId
  )
  welbeTraUserDataDao.persistUserData(userData)
}

override fun fetchQuizTitles(ids: List<String>): List<QuizTitle> {
  return quizDao.getQuizTitles(ids)
}

override fun setFlags(welbeTraId: String, trial: Boolean, afterSession: Boolean) {
  // Passes the two booleans with the current time. setAccessFlags passes the same arguments to
  // updateWelbeTraOptions instead.
  welbeTraDao.updateWelbeTraVisibility(
    welbeTraId, trial, afterSession,
    CalendarHelper.currentTimeMillis()
  )
}

/**
 * Works out an "empty" flag for each filter list so the query can tell that list apart from a real
 * filter. A null vo gives emptySeries and emptyMediaTypes true, empty lists and includeTags false.
 * For example, a vo with no series and tags ["a"] gives emptySeries true and includeTags true, and
 * media types are reduced to their ids.
 */
override fun pagedLearningObjects(vo: FilesFilterVo?) =
  welbeTraDao.pagedLearningObjects(
    emptySeries = vo?.seriesList?.isEmpty() ?: true,
    seriesList = (vo?.seriesList ?: listOf()),
    emptyMediaTypes = vo?.mediaTypes?.isEmpty() ?: true,
    mediaTypes = ArrayList(vo?.mediaTypes?.map { it.id } ?: emptyList()),
    tags = vo?.tags ?: listOf(),
    includeTags = vo?.tags?.isNotEmpty() ?: false
  )

/**
 * The key and the Q_480 default must match getCallback, or a stored quality would not be read back.
 */
override fun setCallback(quality: VideoQuality) {
  // The default given to getEnum applies only when reading; set stores the chosen quality under
  // the key.
  rxSharedPreferences.getEnum(
    "Pref:com.caltavik.VIDEO_QUALITY",
    VideoQuality.Q_480,
    VideoQuality::class.java
  ).set(quality)
}

override fun fetchVideo(welbeTraId: String): Single<VideoVo> {
  return contentDao.observeVideoFile(welbeTraId)
}

override fun fetchAudio(contentId: String): Single<AudioVo> {
  return contentDao.observeAudio(contentId)
}

override fun fetchLabel(loId: String): Single<LabelVo> {
  return quizDao.getLabelQuiz(loId)
}

override fun fetchEntity(entityId: String): Flowable<EntityVo> {
  return entityDao.observeEntityVoById(entityId)
}

/**
 * Falls back to NORMAL's value when nothing has been stored.
 */
override fun getSyncCallback(): PlaybackSpeed {
  var speed = PlaybackSpeed.NORMAL.value
  // isSet only checks that the key exists, so the string accessor acts purely as a presence test.
  // The value itself is read as a float, which is how setSyncCallback writes it.
  if (rxSharedPreferences.getString("Pref:com.caltavik.MEDIA_SPEED").isSet) {
    speed = rxSharedPreferences.getFloat("Pref:com.caltavik.MEDIA_SPEED", speed).get()
  }
  // Maps the stored float back to a PlaybackSpeed; with no stored value this is the value taken
  // from NORMAL.
  return PlaybackSpeed.fromValue(speed)
}

override fun fetchCatalogContent(contentId: String, welbeTraId: String): Single<CatalogContentVo> {
  return contentDao.observeCatalogContent(contentId, welbeTraId)
}

override fun saveWelbeTraState(
  welbeTraId: String, entityId: Int, state: WelbeTraState,
  completionState: CompletionState
): Int {
  // Returns the DAO's Int as is, after passing the current time and the state and completion
  // enums.
  return welbeTraUserDataDao.countCompletedItems(
    welbeTraId, entityId,
    CalendarHelper.currentTimeMillis(), state, completionState
  )
}

override fun fetchWelbeTraDetailsByIds(welbeTraIds: List<String>): List<WelbeTraDetailVo> {
  return welbeTraDao.getDetailVosByIds(welbeTraIds)
}

override fun updateAnswerStatus(welbeTraId: String, attempted: Boolean) {
  welbeTraUserDataDao.updateAnswerStatus(welbeTraId, attempted)
}

override fun saveTextAnswer(contentVo: TextAnswerVO, entityId: String, crossEntityId: Int) {
  val stringListConverter = StringListConverter()
  // wrongAttempts is joined by StringListConverter. A null currentAttempt or lastAttempt is sent
  // as an empty string, and both states are sent as enum names.
  contentVo.apply {
    val userUpdateCount = welbeTraUserDataDao.updateUserDetails(
      contentVo.id, scoreValue, correctAttempt, stringListConverter.formatStringList(wrongAttempts),
      contentVo.loState.name,
      contentVo.loCompletionState.name, contentVo.currentAttempt ?: "", contentVo.lastAttempt ?: "",
      CalendarHelper.currentTimeMillis()
    )
  }
}

override fun attachListener(mediaId: String, status: DownloadState?) {
  // Forwards the nullable download status unchanged, so a null status reaches the DAO as null.
  welbeTraDao.updateWelbeTraData(mediaId, status)
}

override fun saveTextFeedback(contentVo: TextFeedbackVO, entityId: String, loInstanceId: Int) {
  // Requires submittedText to be non-null: the !! throws NullPointerException before the DAO is
  // called.
  contentVo.apply {
    val textFeedbackCount = welbeTraUserDataDao.updateUserScore(
      id, scoreValue, submittedText!!, loState.name, loCompletionState.name,
      CalendarHelper.currentTimeMillis()
    )
  }
}

override fun fetchIdList(welbeTraId: String): Single<List<String>> {
  return contentDao.observeMediaNames(welbeTraId)
}

override fun observeWelbeTraDetailsByIds(welbeTraIds: List<String>): Flowable<List<WelbeTraDetailVo>> {
  return welbeTraDao.observeDetailVosByIds(welbeTraIds)
}

override fun fetchStringPairs(series: String, entityId: String): Observable<Pair<String, String>> {
  TODO("not implemented")
}

override fun saveMapQuiz(contentVo: MapQuizVO, entityId: Int) {
  val intListConverter = IntListConverter()
  // Passes an empty string where saveMc passes serialized allAttempts. Correct and wrong attempts
  // go through IntListConverter as JSON, and the states are passed as enums rather than names.
  val updateCount = welbeTraUserDataDao.updateUserStatus(
    contentVo.id, contentVo.scoreValue,
    "", intListConverter.toJson(contentVo.correctAttempts),
    intListConverter.toJson(contentVo.wrongAttempts),
    contentVo.loState,
    contentVo.loCompletionState, CalendarHelper.currentTimeMillis()
  )
}

override fun checkWelbeTraAccess(
  welbeTraId: String,
  type: WelbeTraType, entityId: String, crossEntityId: Int
): Single<Either<RuntimeException, Boolean>> {
  // Runs on subscription. RuntimeExceptions from the DAO calls are wrapped in Left and sent
  // through onSuccess, not through onError.
  return Single.create {
    try {
      // Persists a fresh user data row for the id before the count below is taken.
      markWelbeTra(welbeTraId, entityId, type)
      // Counts rows using the companion's raw COMPLETED and SKIPPED names, the current time and a
      // true flag. A positive count gives Right(true).
      val validUserDataCount = welbeTraUserDataDao.countUserDataRows(
        welbeTraId, COMPLETED,
        CalendarHelper.currentTimeMillis(), SKIPPED, true
      )
      if (validUserDataCount > 0) {
        it.onSuccess(Either.Right(true))
      }
      it.onSuccess(Either.Left(IllegalStateException("State is not marked skipped")))
    } catch (e: RuntimeException) {
      it.onSuccess(Either.Left(e))
    }
  }

}

override fun fetchWelbeTraDetailList(
  entityId: String,
  crossEntityId: Int
): List<WelbeTraDetailVo> {
  // Synchronous, one-shot form of fetchWelbeTraDetails.
  return welbeTraDao.getDetailVos(entityId, crossEntityId)
}

override fun fetchTextFeedback(welbeTraId: String): Single<TextFeedbackVO> {
  return quizDao.getTextFeedback(welbeTraId)
}

override fun fetchEmbeddedMission(contentId: String): Single<EmbeddMissionVO> {
  return contentDao.observeEmbeddedMission(contentId)
}

override fun fetchScormContent(contentId: String): Single<ScormContentVo> {
  return contentDao.observeScormContent(contentId)
}

/**
 * Any exception from the transaction, including one from clearWelbeTraContent, is passed to
 * onError.
 */
override fun completeWelbeTra(welbeTraId: String): Completable {
  return Completable.create {
    try {
      // onComplete is called inside the transaction block, right after clearWelbeTraContent
      // returns.
      mtDatabase.runInTransaction {
        contentDao.clearWelbeTraContent(welbeTraId)
        it.onComplete()
      }
    } catch (e: Exception) {
      it.onError(e)
    }
  }
}

override fun fetchMciOptions(loId: String): Single<List<MCIOptionVO>> {
  return quizDao.getMciOptions(loId)
}

override fun fetchMediaTypes(loId: String): List<WelbeTraTypeMedia> {
  return contentDao.getWelbeTraTypes(loId)
}

/**
 * The parent lookup runs only when the returned Completable is subscribed, and the row is written
 * through the DAO's async upsert.
 */
override fun markTypedWelbeTraComplete(
  entityId: String,
  loId: String, type: WelbeTraType
): Completable {
  return Observable.create<String> {
    // An RxJava 2 Observable cannot emit null, so a missing parent is sent as an empty string here
    // and turned back into a null parent below.
    it.onNext(
      welbeTraDao.getLearningObjectsForParent(loId)
        .firstOrNull()?.parentEmbedLoId ?: ""
    )
    it.onComplete()
  }
    .flatMapCompletable { parentEmbedLoId ->
      welbeTraUserDataDao.upsertUserDataAsync(
        WelbeTraUserData(
          loId,
          entityId,
          type.name, if (parentEmbedLoId.isBlank()) null else parentEmbedLoId
        )
      )
    }

}

override fun fetchWelbeTraCount(entityId: String): Flowable<Int> {
  // The learner id is read from the session once, when this method is called, not each time the
  // stream emits.
  return entityLearnerDao.observeLearnerCount(entityId, userContext.getLearnerId())
}

override fun savePoll(pollVo: PollVo, loId: String, entityId: String, loInstanceId: Int) {
  val intListConverter = IntListConverter()
  val optionConverter = OptionCountsConverter()
  val lOStateConverter = WelbeTraStateConverter()
  val completionConverter = CompletionStateConverter()
  // pollVo is a non-null type, so only a null attempted or selectedOption skips the write. Inside
  // apply, attempted and selectedOption are the VO's own properties, not the lambda parameters.
  withNonNull3(
    pollVo, pollVo.attempted,
    pollVo.selectedOption
  ) { pollData, attemptValue, options ->
    var updateCount = 0
    pollData.apply {
      // The loState on the right is the VO's property. From here on, loState is the encoded local
      // that goes to the DAO.
      val loState = lOStateConverter.encodeWelbeTraState(loState)
      // Throws NullPointerException if the converter returns null for the completion state, before
      // any write.
      val loCompletionState = completionConverter.toName(loCompletionState)!!
      // selectedOption is written as JSON through IntListConverter, and optionCounts is formatted
      // as a map through OptionCountsConverter.
      updateCount = welbeTraUserDataDao.updateUserLike(
        id,
        attempted, scoreValue,
        loState, loCompletionState,
        intListConverter.toJson(selectedOption), optionConverter.formatIntMap(optionCounts),
        CalendarHelper.currentTimeMillis()
      )
    }
  }
}

override fun fetchChildrenByParent(welbeTraId: String): List<ChildrenWrapper> {
  return contentDao.getChildrenOf(welbeTraId)
}

override fun fetchMcq(loID: String): Single<MCQVO> {
  return quizDao.getMcqQuiz(loID)
}

override fun fetchTrueFalse(welbeTraId: String): Single<TrueFalseVO> {
  return quizDao.getTrueFalseQuiz(welbeTraId)
}

override fun fetchSupportedDocuments(welbeTraId: String): Single<List<SupportedDocumentVo>> {
  return contentDao.observeSupportedDocuments(welbeTraId)
}

override fun fetchEntityDetails(entityId: String): Single<EntityVo> {
  return entityDao.observeEntityVo(entityId)
}

override fun fetchMedia(id: String): Single<Media?> {
  // Widens the element type to nullable to match the declared Single<Media?>; each value passes
  // through unchanged.
  return contentDao.observeMedia(id).map<Media?> { it }
}

override fun removeWelbeTra(welbeTraId: String) {
  // Only refreshes the user data timestamp for the id with the current time.
  welbeTraUserDataDao.updateUserDataTimestamp(
    welbeTraId, CalendarHelper.currentTimeMillis()
  )
}

override fun fetchMediaOptional(mediaId: String): Option<Media> {
  // Passes a one-element list holding mediaId and converts the DAO's result with toOption.
  return contentDao.getMediaListByIds(mutableListOf(mediaId)).toOption()
}

override fun setSortOrder(loIndex: Int, mediaId: String) {
  // Passes the index first and then the media id.
  welbeTraDao.updateWelbeTraTitle(loIndex, mediaId)
}

override fun fetchScormContentDetails(welbeTraId: String): Single<ScormContentVo> {
  // Uses the same DAO query as fetchScormContent.
  return contentDao.observeScormContent(welbeTraId)
}

override fun fetchRelatedItems(parentId: String): List<ChildEntity> {
  return downloadDao.getSegments(parentId)
}

/**
 * The key and the Q_480 default must match setCallback.
 */
override fun getCallback(): VideoQuality {
  // Returns Q_480 when no quality has been stored.
  return rxSharedPreferences.getEnum(
    "Pref:com.caltavik.VIDEO_QUALITY",
    VideoQuality.Q_480,
    VideoQuality::class.java
  ).get()
}

override fun fetchDoc(mediaId: String): Single<DocVo> {
  return contentDao.observeDocFile(mediaId)
}

override fun clearWelbeTra(welbeTraId: String) {
  // Passes the current time as the sync timestamp.
  welbeTraDao.markWelbeTraSynced(welbeTraId, CalendarHelper.currentTimeMillis())
}

override fun fetchImageLabelOptions(loId: String): Single<List<ImageLabelOptionVo>> {
  return optionDao.getImageLabelOptions(loId)
}

override fun saveTrueFalse(contentVo: TrueFalseVO, entityId: String, loInstanceId: Int) {
  val intListConverter = IntListConverter()
  contentVo.apply {
    // Correct and wrong attempts are serialized with IntListConverter; both states are passed as
    // enums.
    val updateToken = welbeTraUserDataDao.updateUserStateRecord(
      id,
      scoreValue, intListConverter.toJson(correctAttempts),
      intListConverter.toJson(wrongAttempts), loState, loCompletionState,
      CalendarHelper.currentTimeMillis()
    )
  }
}

override fun fetchTextLabelOptions(loId: String): Single<List<TextLabelOptionVo>> {
  return optionDao.getTextLabelOptions(loId)
}

override fun saveLabel(contentVo: LabelVo, entityId: String, loInstanceId: Int) {
  val stateConverter = WelbeTraStateConverter()
  val labelMatchConverter = LabelMatchListConverter()
  withNonNull5(
    contentVo.scoreValue, contentVo.loState, contentVo.correctAttempts,
    contentVo.wrongAttempts, contentVo.allAttempts
  ) { score, loState, correctList, wrongList, allAttempts ->
    contentVo.apply {
      val updateCount = welbeTraUserDataDao.updateUserCompletion(
        id, score, stateConverter.encodeWelbeTraState(loState),
        labelMatchConverter.toJson(correctList),
        labelMatchConverter.toJson(wrongList), labelMatchConverter.toJson(allAttempts),
        loCompletionState, CalendarHelper.currentTimeMillis()
      )
    }
  }
}

override fun fetchHangman(id: String): Single<HangmanVo> {
  return contentDao.observeHangman(id)
}

override fun fetchImage(contentId: String): Single<ImageVo> {
  return contentDao.observeImage(contentId)
}

/**
 * Same pattern as completeWelbeTra, applied to all content.
 */
override fun resetProgress(): Completable {
  return Completable.create {
    try {
      mtDatabase.runInTransaction {
        // Same transaction and callback pattern as completeWelbeTra, but the clear covers all
        // content instead of one id.
        contentDao.clearAllContent()
        it.onComplete()
      }
    } catch (e: Exception) {
      it.onError(e)
    }
  }
}

override fun fetchTopics(entityId: String, crossEntityId: Int): Flowable<List<TopicVO>> {
  // Pairs the latest level list with the latest topic list, so a change in courses, levels or
  // topics recomputes the whole result.
  return Flowable.combineLatest(
    getLevels(entityId, crossEntityId),
    topicDao.observeTopicVos(entityId, crossEntityId),
    BiFunction { levels, topicList ->
      levels to topicList
    }).map { pair ->
    val levels = pair.first
    val topicList = pair.second
    // With no levels, every topic is returned sorted by displayIndex. Otherwise only topics
    // referenced by some level's children are kept, ordered by level and then by child.
    if (levels.isEmpty()) {
      topicList.sortedBy { it.displayIndex }
    } else {
      levels.flatMap { levelVO ->

        levelVO.children.mapNotNull { levelChildren ->

          topicList.find { it.id == levelChildren.id }?.apply {
            // A locked level locks all its topics. Otherwise a nonzero unlockStrategy locks only
            // the ids in the level's lockedChildIds, and strategy 0 locks none. For example, an
            // unlocked level with strategy 1 and lockedChildIds [T2] gives T1 unlocked and T2
            // locked.
            isLocked = if (levelVO.isLocked) true
            else if (levelVO.unlockStrategy != 0)
              levelVO.lockedChildIds?.contains(levelChildren.id) == true
            else false
          }
        }
      }
    }
  }
}

override fun saveHangman(hangmanVo: HangmanVo, entityId: String, loInstanceId: Int) {
  val stringListConverter = StringListConverter()
  val loStateConverter = WelbeTraStateConverter()
  val completionStateConverter = CompletionStateConverter()
  // A null score, correct list or wrong list means nothing is written. The two lists are joined by
  // StringListConverter, and a null completion name throws through !!.
  withNonNull3(
    hangmanVo.scoreValue, hangmanVo.getCorrectAttempt(), hangmanVo.getWrongAttempt()
  ) { scoreValue, correctList, wrongList ->
    hangmanVo.apply {
      val hangmanUpdateCount = welbeTraUserDataDao.updateUserRecord(
        id, scoreValue, loStateConverter.encodeWelbeTraState(loState),
        completionStateConverter.toName(loCompletionState)!!,
        stringListConverter.formatStringList(correctList),
        stringListConverter.formatStringList(wrongList),
        CalendarHelper.currentTimeMillis()
      )
    }

  }
}

override fun setBookmarked(welbeTraId: String, bookmarked: Boolean) {
  // Forwards directly to the DAO with no timestamp, unlike most writes here.
  welbeTraUserDataDao.setUserBookmark(welbeTraId, bookmarked)
}

override fun setSyncCallback(callback: PlaybackSpeed?) {
  // A null speed stores nothing, so the previous value, or NORMAL when none is stored, stays in
  // effect.
  callback?.let {
    rxSharedPreferences.getFloat("Pref:com.caltavik.MEDIA_SPEED")
      .set(it.value)
  }
}

override fun fetchAudioDetails(welbeTraId: String): Single<AudioVo> {
  return contentDao.observeAudioFile(welbeTraId)
}

override fun fetchPoll(id: String): Single<PollVo> {
  return contentDao.observePoll(id)
}

override fun fetchVideoDetails(contentId: String): Single<VideoVo> {
  return contentDao.observeVideo(contentId)
}

override fun fetchString(loId: String): Single<String> {
  // Falls back to loId itself when the DAO returns no ids. For example, an empty list for "x"
  // emits "x", while ["a","b"] emits "a".
  return welbeTraDao.observeWelbeTraIds(loId).map { data ->
    if (data.isEmpty()) loId else data.first()
  }
}

override fun fetchAlbum(welbeTraId: String): Single<AlbumVo> {
  return contentDao.observeAlbum(welbeTraId)
}

override fun fetchDocDetails(welbeTraId: String): Single<DocVo> {
  return contentDao.observeDocument(welbeTraId)
}

override fun fetchMcqOptions(welbeTraId: String): Single<List<MCQOptionVO>> {
  return quizDao.getMcqOptions(welbeTraId)
}

override fun removeWelbeTraFiles(welbeTraId: String): Completable {
  // Passes the current time as the cutoff, along with the id.
  return welbeTraDao.clearLearningObjectsOlderThan(
    welbeTraId,
    CalendarHelper.currentTimeMillis()
  )
}

override fun searchFiles(query: String, tags: List<String>): Flow<List<FilesSearchVO>> {
  // Sends the tag list together with a separate flag for whether it is non-empty.
  return welbeTraDao.observeFilesSearch(query, tags, tags.isNotEmpty())
}

override fun fetchLearningObjects(entityId: String, crossEntityId: Int) =
  welbeTraDao.observeVos(entityId, crossEntityId).toOptional()

override fun saveMc(mcivo: MCVO, entityId: String, loInstanceId: Int) {
  val intListConverter = IntListConverter()
  // All three attempt lists are serialized with IntListConverter; the states are passed as enums.
  val updateCount = welbeTraUserDataDao.updateUserStatus(
    mcivo.id, mcivo.scoreValue,
    intListConverter.toJson(mcivo.allAttempts),
    intListConverter.toJson(mcivo.correctAttempts),
    intListConverter.toJson(mcivo.wrongAttempts),
    mcivo.loState,
    mcivo.loCompletionState, CalendarHelper.currentTimeMillis()
  )
}

override fun updateTags(welbeTraId: String, keysList: List<String>) {
  // The keys are joined by StringListConverter into one string and passed to updateUserNote.
  welbeTraUserDataDao.updateUserNote(welbeTraId, StringListConverter().formatStringList(keysList))
}

override fun pagedFiles(vo: FilesFilterVo?) = welbeTraDao.pagedSearchResults(
  emptySeries = vo?.seriesList?.isEmpty() ?: true,
  seriesList = (vo?.seriesList ?: listOf()),
  emptyMediaTypes = vo?.mediaTypes?.isEmpty() ?: true,
  mediaTypes = ArrayList(vo?.mediaTypes?.map { it.id } ?: emptyList()),
  tags = vo?.tags ?: listOf(),
  includeTags = vo?.tags?.isNotEmpty() ?: false
)

override fun fetchImageDetails(welbeTraId: String): Single<ImageDetailVo> {
  return contentDao.observeImageDetail(welbeTraId)
}

override fun fetchMapQuiz(contentId: String): Single<MapQuizVO> {
  return quizDao.getMapQuiz(contentId)
}

override fun renameWelbeTra(mediaId: String, newTitle: String?) {
  contentDao.renameMedia(mediaId, newTitle)
}

override fun setPinned(loId: String, pinned: Boolean) {
  contentDao.setMediaReady(loId, pinned)
}

override fun setAccessFlags(welbeTraId: String, trial: Boolean, afterSession: Boolean) {
  welbeTraDao.updateWelbeTraOptions(
    welbeTraId,
    trial,
    afterSession,
    CalendarHelper.currentTimeMillis()
  )
}

override fun assignLearningObjects(
  entityId: String, loIds: List<String>,
  parentEmbedLoId: String, dirty: Boolean
) {
  // One timestamp is shared by the built rows and the follow-up update.
  val updateTime = CalendarHelper.currentTimeMillis()
  // Works on a copy so the caller's list is not modified.
  val updatedList = ArrayList(loIds)
  // Ids whose stored state counts as completed are removed, so only the others get new rows. For
  // example, with loIds [a, b, c] where a is completed, updatedList becomes [b, c].
  val currentUserDataIds = contentDao.getWelbeTraStates(updatedList)
    .filter { it.state.isCompleted() }.map { it.id }
  updatedList.removeAll(currentUserDataIds)
  val userData = buildUserData(entityId, parentEmbedLoId, updatedList, updateTime, dirty = dirty)
  // When no rows can be built, neither DAO write runs.
  if (userData.isNotEmpty()) {
    welbeTraUserDataDao.replaceUserData(userData)
    // This receives updatedList, which can still hold ids that buildUserData left out because
    // getWelbeTraTypesByIds returned no row for them.
    welbeTraUserDataDao.countUpdatedUserData(
      updatedList,
      COMPLETED, updateTime, SKIPPED, dirty
    )
  }
}

override fun fetchEmbeddedContentDetails(welbeTraId: String): Single<EmbeddedContentVo> {
  return contentDao.observeEmbeddedContent(welbeTraId)
}

override fun pagedWelbeTraList(vo: FilesFilterVo?) = welbeTraDao.pagedFilteredObjects(
  emptySeries = vo?.seriesList?.isEmpty() ?: true,
  seriesList = (vo?.seriesList ?: listOf()),
  emptyMediaTypes = vo?.mediaTypes?.isEmpty() ?: true,
  mediaTypes = ArrayList(vo?.mediaTypes?.map { it.id } ?: emptyList()),
  tags = vo?.tags ?: listOf(),
  includeTags = vo?.tags?.isNotEmpty() ?: false
)

override fun fetchMci(id: String): Single<MCIVO> {
  return quizDao.getMciQuiz(id)
}

override fun saveMedia(mediaVo: MediaVo, loId: String, entityId: String, crossEntityId: Int) {
  val playSequenceConverter = PlaySequenceListConverter()
  // Logs the incoming score, state and play sequence together with a stack trace under the scoring
  // module before writing.
  LogUtils.logWithStack(
    ModuleType.SCORING.getName(), "CurrentScore \nloId:$loId" +
        "\nscore:${mediaVo.scoreValue}" +
        "\nstate:${mediaVo.state}\nplaySequence:${mediaVo.playSequenceValue}"
  )
  // Same two writes as saveEmbeddedContent, but with no null check on scoreValue. Each call reads
  // the clock on its own.
  var userDataRows = welbeTraUserDataDao.countUserDataMatches(
    loId,
    mediaVo.scoreValue,
    mediaVo.loState.name,
    CalendarHelper.currentTimeMillis(),
    mediaVo.loCompletionState.name
  )
  val progressUpdate = welbeTraUserDataDao.updateUserProgress(
    loId, mediaVo.scoreValue,
    playSequenceConverter.toJson(mediaVo.playSequenceValue),
    CalendarHelper.currentTimeMillis()
  )
}

/**
 * The COMPLETED and SKIPPED strings are passed by checkWelbeTraAccess and assignLearningObjects to
 * the count and update queries, separately from the enum defaults in buildUserData.
 */
companion object {
  // Raw state names used by the user data update queries
  private const val COMPLETED = "COMPLETED"
  private const val SKIPPED = "SKIPPED"
}
}
