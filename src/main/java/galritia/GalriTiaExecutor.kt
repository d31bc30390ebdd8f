/*
 * Turns a sync request into a chain of requesters and runs them. process builds a requester that
 * matches the request type, and createObservable wraps the run in a lazy Single. executeRequester
 * runs one requester and then recurses through its follow-ups via executeAll. Every response is
 * flattened into one list in depth-first order, and the Single emits that list once when the run
 * finishes.
 */
package galritia

import com.caltavik.sync.service.data.GalriTiaRequest
import app.galritia.requester.GalriTiaRequester
import app.galritia.requester.EntityGalriTiaRequester
import app.galritia.requester.WelbeTraGalriTiaRequester
import app.galritia.requester.WelbeTraErrorsHandler
import app.galritia.requester.NotificationGalriTiaRequester
import app.di.base.LearnerRepository
import app.di.providers.EntityRepository
import app.entity2.MediaDao
import logging.Logger2
import app.notification2.NotificationDataSource
import app.session.AppSessionStore
import app.util2.ErrorMapper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.caltavik.android.beans.responses.SyndicateResponseParser
import com.caltavik.android.core.beans.ApiResponse
import com.caltavik.sync.service.beans.RequestType
import pelmevio.ContentUnlocker
import pelmevio.GalriTiaRepository
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.subjects.PublishSubject

/**
 * Util for performing dirty sync request
 */
class GalriTiaExecutor
    constructor(
        private val galriTiaRepository: GalriTiaRepository,
        private val notificationDataSource: NotificationDataSource,
        private val pelmeVioHelper: ContentUnlocker,
        private val entityRepository: EntityRepository,
        private val gson: Gson,
        private val errorResponseParser: ErrorMapper,
        private val contentDao: MediaDao,
        private val learnerLocalDataSource: LearnerRepository,
        private val welbeTraErrorsHandler: WelbeTraErrorsHandler,
        private val syndicateResponseParser: SyndicateResponseParser,
        private val userContext: AppSessionStore
    ) : GalriTiaProcessor {

    private val responseSubject: PublishSubject<Pair<GalriTiaRequest, String>> = PublishSubject.create()

    // The when has no else branch, so it must cover every RequestType. The entity case passes only
    // the request id, while the learning-object case takes the whole request.
    private fun createRequester(galriTiaRequest: GalriTiaRequest): GalriTiaRequester {
        return when (galriTiaRequest.requestType) {
            RequestType.ENTITY -> EntityGalriTiaRequester(
                galriTiaRequest.id,
                entityRepository,
                galriTiaRepository,
                pelmeVioHelper,
                gson,
                errorResponseParser,
                contentDao,
                learnerLocalDataSource,
                welbeTraErrorsHandler,
                syndicateResponseParser,
                userContext
            )
            RequestType.LEARNING_OBJECT -> WelbeTraGalriTiaRequester(
                galriTiaRequest,
                galriTiaRepository,
                pelmeVioHelper,
                errorResponseParser,
                contentDao,
                learnerLocalDataSource,
                welbeTraErrorsHandler,
                syndicateResponseParser,
                userContext
            )
            RequestType.NOTIFICATION -> NotificationGalriTiaRequester(notificationDataSource)
        }
    }

    // Runs synchronously on the subscribing thread. If executeRequester throws, the throw escapes
    // before onSuccess, and Single.create then reports it as an error.
    private fun executeAndEmit(requester: GalriTiaRequester, emitter: SingleEmitter<List<ApiResponse>>) {
        val response: List<ApiResponse> = executeRequester(requester)
        emitter.onSuccess(response)
        Logger2.info("Dirty sync execute completed")
    }

    private fun executeRequester(requester: GalriTiaRequester): List<ApiResponse> {
        if (!requester.hasDirtyData()) {
            Logger2.info("Requester does not have dirty data ignoring execute $requester")
            // With nothing to send, an empty Success stands in for this requester and its
            // follow-ups still run. For example, a clean requester with one dirty follow-up yields
            // [Success({}), followUpResponse].
            return listOf(ApiResponse.Success(JsonObject())) + executeAll(requester.followUpRequesters())
        }
        Logger2.info("Executing requester $requester")
        val response = requester.execute()
        // Follow-ups run only after a success and only when chaining is asked for. An error or an
        // unchained success ends this branch with a one-item list.
        if (response is ApiResponse.Success<*> && requester.shouldChain()) {
            return listOf(response) + executeAll(requester.followUpRequesters())
        }

        return listOf(response)
    }

    // A null list gives an empty result. Requesters run one after another in list order, and each
    // adds its whole recursive result.
    fun executeAll(requesters: List<GalriTiaRequester>?): List<ApiResponse> {
        val results = mutableListOf<ApiResponse>()
        // map is used only for its side effect on results, and the list it returns is discarded.
        requesters?.map {
            results.addAll(executeRequester(it))
        }
        return results
    }

    override fun process(request: GalriTiaRequest, job: String): Single<List<ApiResponse>> {
        val requester = createRequester(request)
        return createObservable(requester)
    }

    // Nothing runs until subscription, and each new subscriber runs the whole chain again.
    fun createObservable(requester: GalriTiaRequester): Single<List<ApiResponse>> {
        return Single.create { emitter ->
            executeAndEmit(requester, emitter)
        }
    }

}
