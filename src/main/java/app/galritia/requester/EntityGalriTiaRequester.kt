package app.galritia.requester

import app.di.base.LearnerRepository
import app.di.providers.EntityRepository
import app.entity2.MediaDao
import app.session.AppSessionStore
import app.util2.ErrorMapper
import com.caltavik.android.beans.responses.SyndicateResponseParser
import com.caltavik.android.core.beans.ApiResponse
import com.caltavik.sync.service.beans.RequestType
import com.caltavik.sync.service.data.GalriTiaRequest
import com.google.gson.Gson
import com.google.gson.JsonObject
import pelmevio.ContentUnlocker
import pelmevio.GalriTiaRepository

/**
 * A module's dirty sync. The module itself holds nothing to send here; what the learner did in it goes up as the
 * module's learning objects, one batch, which this requester hands on to as its follow-up. The executor hands in its
 * entity repository and Gson as well; nothing here reads them.
 */
class EntityGalriTiaRequester(
    private val entityId: String,
    entityRepository: EntityRepository,
    private val galriTiaRepository: GalriTiaRepository,
    private val pelmeVioHelper: ContentUnlocker,
    gson: Gson,
    private val errorResponseParser: ErrorMapper,
    private val contentDao: MediaDao,
    private val learnerLocalDataSource: LearnerRepository,
    private val welbeTraErrorsHandler: WelbeTraErrorsHandler,
    private val syndicateResponseParser: SyndicateResponseParser,
    private val userContext: AppSessionStore
) : GalriTiaRequester {

    override fun hasDirtyData(): Boolean = false

    override fun execute(): ApiResponse = ApiResponse.Success(JsonObject())

    override fun followUpRequesters(): List<GalriTiaRequester> = listOf(
        WelbeTraGalriTiaRequester(
            GalriTiaRequest(entityId, RequestType.ENTITY),
            galriTiaRepository,
            pelmeVioHelper,
            errorResponseParser,
            contentDao,
            learnerLocalDataSource,
            welbeTraErrorsHandler,
            syndicateResponseParser,
            userContext
        )
    )

    override fun toString() = "EntityGalriTiaRequester($entityId)"
}
