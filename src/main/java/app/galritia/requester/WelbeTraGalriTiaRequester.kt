/*
 * Sends the stored progress of one entity's learning objects, or of a single learning object, to
 * the server, then updates local data from the reply. execute loads the objects from
 * GalriTiaRepository and turns each one into an LOUpSync.Request. Each request holds shared fields
 * from buildCommon and an answer that buildUpSyncRequest picks by type. The batch goes through
 * upSyncModel on a coroutine wrapped in a Single, and the calling thread blocks for the result.
 * updateLocalDataAfterSync then stores the score, unlocks following content and clears dirty flags
 * using the sync start time. Last, the outcome decides whether MediaEmbedEvent handles the result
 * or dirty flags are simply dropped.
 */
package app.galritia.requester

import app.entity2.MediaDao
import app.di.base.LearnerRepository
import app.session.AppSessionStore
import app.util.CalendarHelper
import app.util2.ErrorMapper
import com.caltavik.android.beans.responses.SyndicateResponseParser
import com.caltavik.android.core.beans.ApiResponse
import com.caltavik.android.core.beans.Result
import com.caltavik.android.core.beans.error.ErrorCodes
import com.caltavik.android.database.entities.content.LabelMatch
import com.caltavik.android.database.entities.content.WelbeTraAllData
import com.caltavik.android.database.entities.content.WelbeTraUserData
import com.caltavik.android.database.entities.content.media.PlaySequence
import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.learningobjects.WelbeTraTypeMedia
import com.caltavik.felix.lapps.upsync.LOUpSync
import com.caltavik.felix.lapps.upsync.LOUpSyncModel
import com.caltavik.sync.service.beans.RequestType
import pelmevio.ContentUnlocker
import pelmevio.GalriTiaRepository
import com.caltavik.sync.service.data.GalriTiaRequest
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.Logger

class WelbeTraGalriTiaRequester(
    private val galriTiaRequest: GalriTiaRequest,
    private val galriTiaRepository: GalriTiaRepository,
    private val pelmeVioHelper: ContentUnlocker,
    private val errorResponseParser: ErrorMapper,
    private val contentDao: MediaDao,
    private var learnerLocalDataSource: LearnerRepository,
    private val welbeTraErrorsHandler: MediaEmbedEvent,
    private val syndicateResponseParser: SyndicateResponseParser,
    private val userContext: AppSessionStore
) : SyncRequester {

    private var lastSyncTimestamp: Long = 0
    /**
     * A single upload model per requester; every batch from createUpSyncEmitter goes through it
     * under the current entityId.
     */
    private val upSyncModel = LOUpSyncModel()

    /**
     * ENTITY requests sync every learning object under galriTiaRequest.id. Any other request type
     * needs entityId, and a null entityId throws here, during construction.
     */
    private var entityId = if (galriTiaRequest.requestType == RequestType.ENTITY) {
        galriTiaRequest.id
    } else {
        galriTiaRequest.entityId!!
    }

    /**
     * Bridges the coroutine upload into an Rx Single. Every outcome, including a thrown exception,
     * is emitted as a Result value, so failures travel down the chain as Result.Error rather than
     * as a Single error.
     */
    private fun createUpSyncEmitter(
        learningObjects: List<LOUpSync.Request>,
        scope: CoroutineScope
    ) = Single.create<Result<LOUpSync.Response>> { emitter ->
        scope.launch {
            try {
                Logger.info("Starting server request for dirty sync $learningObjects")
                val response = upSyncModel.upSync(entityId, learningObjects)
                // A response that carries both data and an error calls onSuccess twice. A Single
                // emitter keeps only the first signal, so data takes precedence.
                if (response.hasData) {
                    emitter.onSuccess(Result.Success(response.orNull as LOUpSync.Response))
                }
                response.errorOrNull()?.let { emitter.onSuccess(Result.Error(it)) }
            } catch (e: Exception) {
                emitter.onSuccess(Result.Error(e))
            }
        }
    }

    /**
     * Returns null when the object was skipped or the submitted text is null or empty. The request
     * is still sent, only without an answer.
     */
    private fun WelbeTraUserData.buildTextFeedbackAnswer(): LOUpSync.Answer? {
        return this.takeIf { it.completionState != CompletionState.SKIPPED }
            ?.submittedText?.takeIf { it.isNotEmpty() }
            ?.let {
                LOUpSync.Answer.TextFeedback(submittedText ?: "")
            }
    }

    /**
     * Builds exactly one request per learning object, in input order, so the result lines up with
     * the fetched list.
     */
    private fun buildUpSyncRequests(learningObjects: List<WelbeTraAllData>): List<LOUpSync.Request> {
        val upSyncRequests: MutableList<LOUpSync.Request> = mutableListOf()
        learningObjects.forEach {
            Logger.info("Constructing dirty sync request for learning object id - ${it.id} ")
            upSyncRequests.add(buildUpSyncRequest(it))
        }
        return upSyncRequests.toList()
    }

    /**
     * Missing label lists become empty lists. Each LabelMatch becomes an option-to-match pair, for
     * example optionId 3 with matchId 7 gives MatchAnswer(3, 7).
     */
    private fun WelbeTraUserData.buildMatchQuestionAnswer(): LOUpSync.Answer {
        val correctAttemptsLabel: MutableList<LabelMatch> = correctAttemptsLabel ?: mutableListOf()
        val wrongAttemptsLabel: MutableList<LabelMatch> = wrongAttemptsLabel ?: mutableListOf()
        val attemptsLabelAll: MutableList<LabelMatch> = allAttemptsLabel ?: mutableListOf()

        val correctAttemptsList =
            correctAttemptsLabel.map { LOUpSync.MatchAnswer(it.optionId, it.matchId) }
        val attemptsListAll = attemptsLabelAll.map { LOUpSync.MatchAnswer(it.optionId, it.matchId) }
        val wrongAttemptsList = wrongAttemptsLabel.map { LOUpSync.MatchAnswer(it.optionId, it.matchId) }

        return LOUpSync.Answer.MatchQuestion(
            wrongAttempts = wrongAttemptsList,
            correctAttempts = correctAttemptsList,
            allAttempts = attemptsListAll
        )
    }

    /**
     * Only the first type row for the object is read. An empty result, or one without a mediaId,
     * yields an empty list.
     */
    private fun resolveMediaIds(userData: WelbeTraUserData): List<String> {
        var mediaIDs = emptyList<String>()
        // The first row must be a WelbeTraTypeMedia or null; a row of any other type makes this
        // cast throw.
        val welbeTraTypeMedia = (contentDao.getWelbeTraTypes(
            userData.id
        ).firstOrNull() as WelbeTraTypeMedia?)
        // An album's mediaId expands into all media ids stored under it. Any other subtype
        // contributes just its own mediaId.
        if (welbeTraTypeMedia?.subType == WelbeTraType.ALBUM) {
            welbeTraTypeMedia.mediaId?.let {
                mediaIDs = contentDao.getMediaIds(it)
            }
        } else {
            welbeTraTypeMedia?.mediaId?.let {
                mediaIDs = listOf(it)
            }
        }
        return mediaIDs
    }

    /**
     * Sends the starred flag and each play sequence as a (start, size) pair. A null playSequence
     * is sent as an empty list.
     */
    private fun WelbeTraUserData.buildLearningContentAnswer(): LOUpSync.Answer {
        val playSequences: List<PlaySequence> =
            playSequence ?: mutableListOf()
        val starred: Boolean = starred
        val upSyncPlaySequence = playSequences
            .map { LOUpSync.PlaySequence(it.start, it.size) }
        return LOUpSync.Answer.LearningContent(
            starred = starred,
            playSequence = upSyncPlaySequence
        )
    }

    /**
     * Null when the object was skipped or no option is selected, matching the text feedback rule.
     */
    private fun WelbeTraUserData.buildPollAnswer(): LOUpSync.Answer? {
        return this.takeIf { it.completionState != CompletionState.SKIPPED && this.selectedOption?.isNotEmpty() == true }
            ?.selectedOption?.let { LOUpSync.Answer.Poll(it) }
    }

    /**
     * Argument order is wrong, correct, all. Null lists are replaced by empty ones so the server
     * always receives the three lists.
     */
    private fun WelbeTraUserData.buildIntQuizAnswer(): LOUpSync.Answer {
        val wrongAttemptsInt = wrongAttemptsInt ?: mutableListOf()
        val correctAttemptsInt = correctAttemptsInt ?: mutableListOf()
        val attemptsIntAll: List<Int> = allAttemptsInt ?: mutableListOf()

        return LOUpSync.Answer.IntQuiz(
            wrongAttemptsInt,
            correctAttemptsInt,
            attemptsIntAll
        )
    }

    private fun WelbeTraUserData.buildStringQuizAnswer(): LOUpSync.Answer {

        val wrongAttemptsString = wrongAttemptsString ?: mutableListOf()
        val correctAttemptsString = correctAttemptsString ?: mutableListOf()

        return LOUpSync.Answer.StringQuiz(
            wrongAttemptsString,
            correctAttemptsString
        )
    }

    /**
     * Null attempts are sent as empty strings and a null wrongAttempts as an empty list, never as
     * nulls.
     */
    private fun WelbeTraUserData.buildTextAnswer(): LOUpSync.Answer {
        val currentAttempt = currentAttempt ?: ""
        val lastAttempt = lastAttempt ?: ""
        val wrongAttemptsString = wrongAttempts ?: mutableListOf()
        return LOUpSync.Answer.TextAnswer(
            wrongAttemptsString,
            lastAttempt,
            currentAttempt
        )
    }

    /**
     * Note the order: correct answers come first here, unlike the other quiz builders.
     */
    private fun WelbeTraUserData.buildTrueFalseAnswer(): LOUpSync.Answer {
        val wrongAnswers = wrongAnswers ?: mutableListOf()
        val correctAnswers = correctAnswers ?: mutableListOf()
        return LOUpSync.Answer.TrueFalse(correctAnswers, wrongAnswers)
    }

    /**
     * Logging only. For example, updatedData {"a": ok, "b": error 42} logs "LoId: b and errorCode:
     * 42" with the entityId; nothing is logged when no entry failed.
     */
    private fun logUpSyncFailures(data: LOUpSync.Response) {
        val failingLearningObjects = data.updatedData.entries.filter { it.value.isError }
        val failingLearningObjectsWithErrorCode =
            failingLearningObjects.map { it.key to it.value.errorCode }
        if (failingLearningObjectsWithErrorCode.isNotEmpty()) {
            Logger.error("Upsync failed for ${failingLearningObjectsWithErrorCode.joinToString { "LoId: ${it.first} and errorCode: ${it.second}" }} and EntityId: $entityId")
        }
    }

    /**
     * Combines the shared fields with an answer chosen by the stored type string.
     */
    private fun buildUpSyncRequest(data: WelbeTraAllData): LOUpSync.Request {
        val welbeTraUserData = data.welbeTraUserData
        val answer: LOUpSync.Answer?
        @Suppress("ObjectPropertyName")
        val common = data.buildCommon()
        // valueOf throws on a type string that is not an enum name. Inside execute's chain that
        // becomes an ApiResponse.Error for the whole batch.
        when (WelbeTraType.valueOf(welbeTraUserData.type)) {
            WelbeTraType.LO_LEARNING_CONTENT,
            WelbeTraType.LO_SCORM_LEARNING_CONTENT,
            WelbeTraType.LO_ASSETTED_MEDIA -> {
                answer = welbeTraUserData.buildLearningContentAnswer()
            }

            WelbeTraType.TEXT_POLL -> {
                answer = welbeTraUserData.buildTextFeedbackAnswer()
            }

            WelbeTraType.POLL_WRAPPER -> {
                answer = welbeTraUserData.buildPollAnswer()
            }

            WelbeTraType.QUIZ_IMAGE_MCQ,
            WelbeTraType.QUIZ_TEXT_MCQ,
            WelbeTraType.QUIZ_LOCATION_ON_MAP -> {
                answer = welbeTraUserData.buildIntQuizAnswer()
            }

            WelbeTraType.QUIZ_GUESS_WORD -> {
                answer = welbeTraUserData.buildStringQuizAnswer()
            }

            WelbeTraType.QUIZ_TEXT_ANSWER -> {
                answer = welbeTraUserData.buildTextAnswer()
            }

            WelbeTraType.QUIZ_TRUE_FALSE -> {
                answer = welbeTraUserData.buildTrueFalseAnswer()
            }

            WelbeTraType.QUIZ_IMAGE_MIXMATCH,
            WelbeTraType.QUIZ_TEXT_MIXMATCH -> {
                answer = welbeTraUserData.buildMatchQuestionAnswer()
            }

            else -> {
                // Any unlisted type still produces a request, carrying the common fields and a
                // null answer.
                Logger.debug("Unable to create request for type - ${welbeTraUserData.type}, id: ${welbeTraUserData.id}")
                answer = null
            }
        }
        return LOUpSync.Request(
            id = data.id,
            common = common,
            answer = answer
        )
    }

    /**
     * Runs only after the upload. A Success triggers score storage, optional response parsing,
     * content unlocking and dirty-flag resets, then re-emits the same result. Any other result
     * passes through unchanged.
     */
    private fun updateLocalDataAfterSync(
        result: Result<LOUpSync.Response>,
        syncTimestamp: Long,
        allWelbeTraIds: List<String>
    ): Single<Result<LOUpSync.Response>> {
        return when (result) {
            is Result.Success -> {
                val response = result.data as LOUpSync.Response
                // An empty updatedData clears the flags of every requested id. The flatMap below
                // then runs resetDirty again with an empty list.
                if (response.updatedData.isEmpty()) {
                    Logger.info("Received some error from server. Marking requested learning objects un-dirty $allWelbeTraIds ")
                    galriTiaRepository.resetDirty(allWelbeTraIds, syncTimestamp, entityId)
                }
                // The learner's score as the server counts it is kept on the stored account. An empty
                // updatedData (the no-dirty-data response that execute builds carries 0) brings no score.
                if (response.updatedData.isNotEmpty()) {
                    learnerLocalDataSource.getLearnerAccount()?.let { learnerLocalDataSource.updateLearnerAccount(it.copy(kScore = response.kScore)) }
                }
                // While the session is not ready, the raw response is also handed to the syndicate
                // parser.
                if (!userContext.isSessionReady) {
                    syndicateResponseParser.parse(result.getOrNull())
                }
                // Dirty flags are reset only after unlockNextContent's Single succeeds. If it
                // fails, the flags stay set and the error reaches execute's catch.
                val updateDirtyFlags = pelmeVioHelper.unlockNextContent(entityId, response, syncTimestamp)
                    .flatMap {
                        // Ids whose server reply is CLIENT_ASSET_VERSION_IS_GREATER stay dirty.
                        // For example, {a: ok, b: that code, c: any other error} resets a and c
                        // but keeps b.
                        val allowedIds = response.updatedData.filterValues {
                            ErrorCodes.from(it.errorCode) != ErrorCodes.CLIENT_ASSET_VERSION_IS_GREATER
                        }.keys.toList()
                        Logger.info("Resetting Dirty learning objects with ids - $allowedIds and entityId $entityId")
                        galriTiaRepository.resetDirty(allowedIds, syncTimestamp, entityId)
                    }.map<Result<LOUpSync.Response>> { result }
                updateDirtyFlags
            }

            else -> Single.just(result)
        }
    }

    /**
     * Fields shared by every answer type, read from the static record and the user data of one
     * learning object.
     */
    private fun WelbeTraAllData.buildCommon(): LOUpSync.Common {
        val welbeTra = welbeTra
        val userData = welbeTraUserData
        val remoteType = welbeTra.remoteType
        // An object embedded under a parent with a known remote type reports the embed form of
        // that remote type. Otherwise it reports the stored user-data type.
        val subType = if (welbeTra.parentEmbedLoId != null && remoteType != null) {
            WelbeTraType.from(remoteType).transNormalToEmbedLo().name
        } else {
            userData.type
        }
        val state = userData.state.name
        val hintUsed = userData.hintUsed
        val score = userData.score
        val attempted = userData.attempted
        val visitLater = userData.visitLater
        val mediaIds = resolveMediaIds(userData)
        // A missing display index is sent as 0. Every uploaded object is reported with visited set
        // to true.
        val order = this.welbeTra.displayIndex ?: 0
        // completionState is sent only for COMPLETED objects and is null in every other state.
        // assetVersion is converted to Int.
        @Suppress("ObjectPropertyName") val common = LOUpSync.Common(
            playableObjectType = subType,
            state = state,
            hintUsed = hintUsed,
            score = score,
            attempted = attempted,
            visitLater = visitLater,
            visited = true,
            mediaIds = mediaIds,
            displayIndex = order,
            completionState = if (userData.state == WelbeTraState.COMPLETED) userData.completionState?.name else null,
            likeDislikeState = userData.likeDislikeState,
            assetId = welbeTra.assetId,
            assetVersion = welbeTra.assetVersion?.toInt()
        )
        return common
    }

    /**
     * Answers from the repository's dirty check for entityId alone, even for a single-object
     * request.
     */
    override fun hasDirtyData(): Boolean {
        return galriTiaRepository.hasDirtyLearningObjects(entityId)
    }

    /**
     * Synchronous entry point: builds and runs the Rx chain with blockingGet, so the caller's
     * thread waits for the network call. Afterwards it acts on the resulting ApiResponse.
     */
    override fun execute(): ApiResponse {
        // Taken before any data is read. It is passed to every resetDirty, which takes it as the
        // last sync timestamp.
        val syncStartTime = CalendarHelper.currentTimeMillis()
        // A fresh IO scope for this call only. It hosts the upload coroutine and is cancelled in
        // finally.
        val scope = CoroutineScope(Dispatchers.IO)
        var allWelbeTraIds: List<String> = ArrayList()
        var dirtyLearningObjects: List<WelbeTraAllData>? = null
        var shouldClearLocalData: ErrorCodes? = null
        var apiResponse: ApiResponse
        Logger.debug("LOS Before Sync")
        Logger.debug(
            "DB has Static LOS IDS %s",
            contentDao.getMediaPaths(entityId).joinToString()
        )
        Logger.debug(
            "DB has userData LO IDS %s",
            contentDao.getMediaUrls(entityId).joinToString()
        )
        Logger.info("Start dirty sync for learning objects")
        // ENTITY loads all objects of the entity; any other request type loads only the object
        // with the request's id.
        val learningObjects = if (galriTiaRequest.requestType == RequestType.ENTITY) {
            Logger.debug("Received sync request for entity ${galriTiaRequest.id}")
            galriTiaRepository.learningObjectsForEntity(entityId)
        } else {
            Logger.debug("Received sync request for single learning object ${galriTiaRequest.id}")
            galriTiaRepository.learningObjectsForId(galriTiaRequest.id)
        }
        try {
            // Side effects in map record the fetched objects and their ids. The post-sync handling
            // and the reset paths read them even when a later step fails.
            apiResponse = learningObjects.doOnSuccess {
                lastSyncTimestamp = System.currentTimeMillis()
            }.map { los->
                dirtyLearningObjects = los
                allWelbeTraIds = los.map { it.id }
                buildUpSyncRequests(los)
            }.flatMap { los ->
                when {
                    // With nothing to send, no network call is made. A synthetic success with zero
                    // scores and empty updatedData goes through the normal post-sync path.
                    los.isEmpty() -> {
                        Logger.info("learning objects is empty for dirty sync. No dirty learning object found")
                        Single.just(
                            Result.Success(
                                LOUpSync.Response(
                                    0,
                                    0,
                                    emptyMap(),
                                    null
                                )
                            ) as Result<LOUpSync.Response>
                        )
                    }

                    else -> createUpSyncEmitter(los, scope)
                }
            }.doOnSuccess {
                // Side effect only: logs per-object failures of a successful reply. An error
                // result is not acted on here.
                when (it) {
                    is Result.Success -> logUpSyncFailures(it.data)
                    is Result.Error -> it.throwable
                }
            }.flatMap {
                updateLocalDataAfterSync(it, syncStartTime, allWelbeTraIds)
            }.map {
                // Maps Result to ApiResponse. Errors are paired with the mapped error response,
                // and any other Result subtype becomes an error wrapping IllegalStateException.
                when (it) {
                    is Result.Error -> ApiResponse.Error(it.throwable,errorResponseParser.toErrorResponse(it.throwable))
                    is Result.Success -> ApiResponse.Success(it.data)
                    else -> ApiResponse.Error(IllegalStateException())
                }
            }.blockingGet()
        } catch (e: Exception) {
            // blockingGet rethrows failures from any stage, such as the fetch, the type lookup or
            // the unlock, and they all end up here as one error response.
            apiResponse = ApiResponse.Error(
                throwable = e,
                errorResponse = errorResponseParser.toErrorResponse(e)
            )
        } finally {
            // Runs after blockingGet has returned or thrown, so the upload coroutine no longer
            // needs the scope.
            scope.cancel()
        }

        Logger.debug("LOS After Sync")
        Logger.debug("DB has Static LOS IDS %s", contentDao.getMediaPaths(entityId).joinToString())
        Logger.debug("DB has userData LO IDS %s", contentDao.getMediaUrls(entityId).joinToString())
        // The repeated debug dumps above let the before and after state of the stored media be
        // compared in logs.
        if (apiResponse is ApiResponse.Error) {
            val errorCode = apiResponse.errorResponse?.errorCode
            // For both deactivation codes, every fetched id is marked clean so the same data is
            // not uploaded again. MediaEmbedEvent is not called.
            if (errorCode == ErrorCodes.DEACTIVATED_ENTITY_LEARNER) {
                galriTiaRepository.resetDirty(
                    welbeTraIds = allWelbeTraIds,
                    lastSyncTimestamp = syncStartTime,
                    entityId = entityId
                )
            } else if (errorCode == ErrorCodes.DEACTIVATED_LEARNER) {
                galriTiaRepository.resetDirty(
                    welbeTraIds = allWelbeTraIds,
                    lastSyncTimestamp = syncStartTime,
                    entityId = entityId
                )
            } else if (errorCode ?: shouldClearLocalData == ErrorCodes.NO_ENTITY_LEARNER) {
                // Only this error code reaches MediaEmbedEvent. dirtyLearningObjects is null if
                // the fetch itself failed.
                welbeTraErrorsHandler.handleErrors(
                    dirtyLearningObjects,
                    apiResponse,
                    entityId,
                    syncStartTime
                )
            }
        } else if(apiResponse is ApiResponse.Success<*>) {
            // Every success goes to MediaEmbedEvent as well, including the synthetic no-data
            // success, along with the fetched objects and the sync start time.
            welbeTraErrorsHandler.handleErrors(
                dirtyLearningObjects,
                apiResponse,
                entityId,
                syncStartTime
            )
        }
        return apiResponse
    }

    /**
     * Reports no requesters that must run first and declares this requester non-parallel.
     */
    override fun dependencies(): List<SyncRequester> {
        return emptyList()
    }

    override fun isParallel() = false
    override fun toString() = "$galriTiaRequest"
}
