/*
 * Builds the list of cards for a module summary screen and handles the clicks, permission requests
 * and e-sign folder picks that screen sends back. getEntityData combines the current module's
 * summary, its gamification record (with a badge thumbnail title fetched when a badge media id
 * exists) and, when a next module id was passed, the next module's summary. Each combined value
 * becomes, in order, score card, e-sign, certificate, next-module and series items, with the
 * series item only when a program summary is found. The mutable entity field is read while items
 * are built, so the e-sign item and the score card's cut-off and type depend on it being set
 * first. Permission and e-sign flows run through PublishSubjects that the fragment feeds and
 * observes.
 */
package com.caltavik.android.modules.hof.summary

import android.Manifest
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.database.enums.PassingCutOffUnitType
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.entity.GamificationEntityVO
import com.caltavik.android.vos.entity.SummaryVo
import com.caltavik.content.R
import com.caltavik.core.ui.R as CoreR
import com.caltavik.felix.readiness.beans.program.ProgramList
import com.caltavik.felix.readiness.models.ProgramModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import com.caltavik.downloader.model.DownloadRequest
import app.error.state.CertificateProcessing
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.rxkotlin.Flowables
import app.entity.summary.BooleanSummaryItem
import app.entity.summary.EntityProgressSummaryItem
import app.entity.summary.SummaryItem
import app.content.routing.WelbeTraApi
import app.navigation5.AppNavEvent
import app.di.providers.EntityDataSource
import app.util2.ResourceProvider
import app.reviewer.di.applySchedulers
import app.session.AppSessionStore
import app.util.DateTimeUtils
import app.util.DocumentTreePicker
import app.util.WelbeTraViewBinder
import app.util.PermissionChange
import app.util.PermissionUtils

/**
 * The assisted SavedStateHandle carries the navigation arguments; the repositories and program
 * model come from injection through Factory below.
 */
class EntitySummaryFragmentViewModel @AssistedInject constructor(
    @Assisted private val handle: SavedStateHandle,
    private val entityRepository: EntityDataSource,
    private val resourceHelper: ResourceProvider,
    private val contentDataRepository: WelbeTraApi,
    private val userContext: AppSessionStore,
    private val programModel: ProgramModel
) : BaseNavigatorViewModel() {

    /**
     * Each argument is read from the handle once, on first access, and cached; a missing key gives
     * an empty string rather than null.
     */
    private val entityIdProvider: Lazy<String> = lazy { handle["entityId"] ?: "" }
    val entityId: String by entityIdProvider

    private val seriesIdProvider: Lazy<String> = lazy { handle["seriesId"] ?: "" }
    val seriesId: String by seriesIdProvider

    // "-1" when there is no next module
    private val nextEntityIdProvider: Lazy<String> = lazy {
        handle["com.caltavik:ARG:Entity:NEXT_ENTITY_ID"] ?: "-1"
    }

    /**
     * getEntityData compares this against "-1" to decide whether to combine two or three sources.
     */
    val nextEntityId: String by nextEntityIdProvider
    var entity: EntityVo? = null
    var eSignPromptShown: Boolean = false
    val retrySubject: io.reactivex.subjects.PublishSubject<Unit> = io.reactivex.subjects.PublishSubject.create()
    private val permissionsSubject: io.reactivex.subjects.PublishSubject<List<PermissionChange>> =
        io.reactivex.subjects.PublishSubject.create()
    val turnOnPermissionSubject: io.reactivex.subjects.PublishSubject<PermissionEvent> =
        io.reactivex.subjects.PublishSubject.create()
    val navigationSubject: io.reactivex.subjects.PublishSubject<DownloadRequest> =
        io.reactivex.subjects.PublishSubject.create()
    val downloadUriLiveData = MutableLiveData<Uri>()
    val eSignAutoSubject = io.reactivex.subjects.PublishSubject.create<Boolean>()

    var currentListItem: SummaryItem? = null

    /**
     * The page view is tracked when the view model is constructed, so getTrackingPageData and
     * getFromScreen run before any screen state exists and may rely only on the handle.
     */
    init {
        trackPageView()
    }

    /**
     * A null summary fails the stream with a NullPointerException; distinctUntilChanged stops an
     * equal repeat from rebuilding the whole list downstream.
     */
    private fun observeSummary(entityId: String, seriesId: String) =
        entityRepository.getSummary(entityId, seriesId).map { it!! }.distinctUntilChanged()


    /**
     * Non-assessments always get the generic summary title; assessments get passed or failed by
     * comparing the score with a pass mark derived from the cut-off.
     */
    private fun getAssessmentResultTitle(
        gamificationEntityVO: GamificationEntityVO,
        mobileSummaryVO: SummaryVo
    ): String {

        if (mobileSummaryVO.entityType != EntityType.ASSESSMENT) {
            return resourceHelper.getString(R.string.summary_title)
        }

        val assessmentMaxScore = gamificationEntityVO.maxScore
        val passingCutOffScore = mobileSummaryVO.passingCutOff?.score
        val passingCutOffUnitType = mobileSummaryVO.passingCutOff?.unitType
        // With no cut-off score the pass mark is 0, so any score of 0 or more reads as passed.
        val assessmentPassMark = if (passingCutOffScore != null) {
            when (passingCutOffUnitType) {
                // PERCENT scales the max score and truncates, for example a max of 80 at 75 gives
                // 60, and a max of 7 at 50 gives 3 (3.5 cut down).
                PassingCutOffUnitType.PERCENT -> (assessmentMaxScore * (passingCutOffScore / 100.0)).toInt()
                // With NUMBER, the pass mark is the cutoff itself. For example, a max of 50 and a
                // cutoff of 10 give 10.
                PassingCutOffUnitType.NUMBER -> passingCutOffScore
                else -> 0
            }
        } else 0

        // Reaching the pass mark exactly counts as passed.
        val title = if (gamificationEntityVO.score >= assessmentPassMark) {
            resourceHelper.getString(R.string.assessment_summary_passed)
        } else {
            resourceHelper.getString(R.string.assessment_summary_failed)
        }

        return title
    }

    private fun buildListItems(
        gamificationEntityVO: GamificationEntityVO,
        mobileSummaryVO: SummaryVo,
        mobileSummaryVONextEntity: SummaryVo?,
        seriesEntity: ProgramList.ProgramSummary?
    ): List<SummaryItem> {

        val summaryListItems = ArrayList<SummaryItem>()

        // Modules without a positive max score get no score card at all.
        if (gamificationEntityVO.maxScore > 0)
            summaryListItems.add(buildScoreCardItem(gamificationEntityVO, mobileSummaryVO))

        // The e-sign item appears only when entity is already set and its module type is among the
        // company's e-sign enabled types; a null entity skips it.
        if(entity?.let { vo -> vo.shouldDisplayESign(userContext.companySettings.eSignatureEnabledModuleTypes) } == true){
            summaryListItems.add(buildESignItem(mobileSummaryVO = mobileSummaryVO))
        }

        // Both the received flag and a non-empty URL are needed; the later non-null assertion on
        // the URL depends on this check.
        if (gamificationEntityVO.certificateRecieved && !gamificationEntityVO.certificateUrl.isNullOrEmpty()) {
            // An expiry of null or 0 and below leaves the expiry line empty; positive values are
            // treated as seconds and scaled by 1000 before formatting.
            val certificateExpiringOn = if (gamificationEntityVO.certificateExpiringOn != null && gamificationEntityVO.certificateExpiringOn!! > 0) {
                val certificateExpiringOnValue = gamificationEntityVO.certificateExpiringOn!!
                if (gamificationEntityVO.isCertificateExpired) {
                    resourceHelper.getFormattedString(R.string.certificate_expired, DateTimeUtils.formatDateMedium(certificateExpiringOnValue * 1000))
                } else {
                    resourceHelper.getFormattedString(R.string.certificate_validity, DateTimeUtils.formatDateMedium(certificateExpiringOnValue * 1000))
                }
            } else {
                ""
            }
            val certificateItem = createListItem(
                "CERTIFICATE",
                resourceHelper.getString(R.string.certificate),
                resourceHelper.getString(R.string.certificate_achieved),
                certificateExpiringOn,
                resourceHelper.getString(R.string.download_certificate),
                gamificationEntityVO.certificateUrl,
                SummaryEvent.DOWNLOAD_CERTIFICATE(gamificationEntityVO.certificateUrl!!),
                mobileSummaryVO = mobileSummaryVO
            )
            summaryListItems.add(certificateItem)
        }

        if (mobileSummaryVONextEntity != null) {
            // The next-module card carries the next module's own summary, not the current one, and
            // its click event holds the next module's id and series id.
            val nextModuleItem = createListItem(
                "NEXT_MODULE",
                resourceHelper.getString(R.string.next_module),
                mobileSummaryVONextEntity.title,
                WelbeTraViewBinder.formatDueDate(
                    resourceHelper.context,
                    mobileSummaryVONextEntity.dueDateInMillis,
                    false,
                    mobileSummaryVONextEntity.isEntityFreezed
                ),
                resourceHelper.getString(R.string.go_to_next_module),
                mobileSummaryVONextEntity.thumbUrl,
                SummaryEvent.NEXT_MODULE(mobileSummaryVONextEntity.id, mobileSummaryVONextEntity.seriesId),
                mobileSummaryVO = mobileSummaryVONextEntity
            )
            summaryListItems.add(nextModuleItem)
        }

        if (seriesEntity != null) {
            // getSeriesStatusText only returns null for a null series, which cannot happen here,
            // so the empty fallback is never used in this call.
            val seriesItem = createListItem(
                "SERIES",
                resourceHelper.getString(R.string.back_to_series),
                seriesEntity.programName,
                getSeriesStatusText(seriesEntity) ?: "",
                resourceHelper.getString(R.string.go_to_series),
                seriesEntity.thumb,
                SummaryEvent.NEXT_SERIES(seriesEntity.programId, seriesEntity.programName, seriesEntity.accessType),
                mobileSummaryVO.entityType,
                mobileSummaryVO
            )
            summaryListItems.add(seriesItem)
        }

        return summaryListItems
    }

    /**
     * Returns the URL of the badge at currentBadgeIdx, not a display name; assessments, a negative
     * index or no badges give null.
     */
    private fun getCurrentBadgeName(gamificationEntityVO: GamificationEntityVO, mobileSummaryVO: SummaryVo): String? {
        var currentBadgeName: String? = null

        if (mobileSummaryVO.entityType != EntityType.ASSESSMENT) {

            val badgeUrls = gamificationEntityVO.badges
            val currentBadgeIdx = gamificationEntityVO.currentBadgeIdx

            if (currentBadgeIdx >= 0 && !badgeUrls.isNullOrEmpty()) {
                currentBadgeName = badgeUrls[currentBadgeIdx]?.url
            }
        }

        return currentBadgeName
    }

    private fun buildESignedItem(mobileSummaryVO: SummaryVo): SummaryItem{
        // The signed date is scaled by 1000 like the certificate expiry and left empty when entity
        // or its date is null.
        val signedOnDateText = if(entity?.eSignedOn!=null){
            resourceHelper.getFormattedString(R.string.esigned_on, DateTimeUtils.formatDateMedium(entity?.eSignedOn!! * 1000))
        }else ""

        // The e-sign certificate URL goes into actionLabel, which is what onListItemClicked opens
        // as an image preview.
        return BooleanSummaryItem(
            true,
            "ESIGN",
            title = resourceHelper.getString(R.string.e_sign),
            subTitle = resourceHelper.getString(R.string.esign_completed),
            body = signedOnDateText,
            actionType = SummaryEvent.NoOp,
            actionName = resourceHelper.getString(R.string.view_esign),
            actionLabel =  entity?.eSignCertificateUrl,
            summaryVo = mobileSummaryVO
        )
    }

    private fun buildESignItem(mobileSummaryVO: SummaryVo): SummaryItem{
        // Only an explicit false gives the pending item; any other value, including a null entity,
        // builds the signed item.
        return if(entity?.isESigned == false){
            buildPendingESignItem(mobileSummaryVO)
        }else {
            buildESignedItem(mobileSummaryVO)
        }
    }

    private fun buildPendingESignItem(mobileSummaryVO: SummaryVo): SummaryItem{
        // Only courses and quick updates get a subtitle naming the module type; every other type
        // gets an empty subtitle.
        val subTitle = when(mobileSummaryVO.entityType){
             EntityType.COURSE -> resourceHelper.getFormattedString(R.string.esign_to_complete, resourceHelper.getString(R.string.fullform_module_type_course))
             EntityType.UPDATE -> resourceHelper.getFormattedString(R.string.esign_to_complete, resourceHelper.getString(R.string.fullform_module_type_quick_update))
             else -> ""
        }

        // actionLabel is null here, so onListItemClicked ignores taps on the pending item.
        return BooleanSummaryItem(
            false,
            "ESIGN",
            title = resourceHelper.getString(R.string.esign_pending),
            subTitle = subTitle,
            actionType = SummaryEvent.NoOp,
            actionName = resourceHelper.getString(R.string.complete_esign),
            actionLabel = null,
            summaryVo = mobileSummaryVO
        )
    }

    private fun buildScoreCardItem(gamificationEntityVO: GamificationEntityVO, mobileSummaryVO: SummaryVo): SummaryItem {

        val assessmentMaxScore = gamificationEntityVO.maxScore
        val userScore = gamificationEntityVO.score
        val currentBadgeUrl = getCurrentBadgeName(gamificationEntityVO, mobileSummaryVO)
        val titleText = getAssessmentResultTitle(gamificationEntityVO, mobileSummaryVO)
        val subTitleText = resourceHelper.getString(R.string.sub_title)
        // Max score and user score come from the gamification record, while passing cut-off and
        // entity type come from the entity field, with UNKNOWN when entity is not set.
        return EntityProgressSummaryItem(
            assessmentMaxScore,
            userScore,
            0,
            currentBadgeUrl,
            "SCORE_CARD",
            titleText,
            subTitleText,
            actionType = SummaryEvent.DUMMY_MODULE(name = "1"),
            passingCutOff = entity?.passingCutOff,
            entityType = entity?.entityType ?: EntityType.UNKNOWN,
            summaryVo = mobileSummaryVO
        )
    }

    private fun createListItem(
        type: String,
        title: String,
        subtitle: String,
        additionalSubtitle: String,
        actionName: String,
        thumbnail: String?,
        event: SummaryEvent,
        entityType: EntityType? = null,
        mobileSummaryVO: SummaryVo
    ): SummaryItem {
        return SummaryItem(type, title, subtitle, additionalSubtitle, actionName, thumbnail, event, null, entityType, mobileSummaryVO)
    }

    /**
     * A non-blank label opens an image preview tagged with this page's tracking name, a blank
     * label raises CertificateProcessing, and a null label does nothing.
     */
    fun onListItemClicked(listItem: SummaryItem) {
        listItem.actionLabel?.let {
            if (!it.isBlank()) {
                navigationEvents.accept(AppNavEvent.PreviewImage(getTrackingPageName(), it))
            } else {
                errorSubject.accept(CertificateProcessing)
            }
        }
    }

    private fun getGamificationEntity(entityId: String): Flowable<GamificationEntityVO> {
        return entityRepository.getGamificationEntity(entityId)
            .distinctUntilChanged()
            .flatMap { gamificationVo ->
                val mediaIds = gamificationVo.refMedia
                // Without media ids or with a negative badge index the record passes through
                // unchanged and its thumbnail title is not set.
                if (mediaIds.isNullOrEmpty() || gamificationVo.currentBadgeIdx < 0) {
                    Flowable.just(gamificationVo)
                } else {
                    // The media id at the badge index is fetched, and the same record is mutated
                    // with the image title before being emitted.
                    contentDataRepository.fetchImage(mediaIds[gamificationVo.currentBadgeIdx]).toFlowable()
                        .map {
                            gamificationVo.currentBadgeThumbnail = it.title
                            gamificationVo
                        }
                }
            }
    }

    fun getEntityData(): Flowable<List<SummaryItem>> {

        // combineLatest emits nothing until every source has emitted once, then rebuilds on each
        // later change; the Triple puts gamification first, current summary second and the
        // optional next summary third.
        val summaryObservablesTriple =
            if (nextEntityId == "-1") {
                Flowables.combineLatest(
                    observeSummary(entityId, seriesId),
                    getGamificationEntity(entityId),
                    { mobileSummary, gamificationEntity ->
                        Triple<GamificationEntityVO, SummaryVo, SummaryVo?>(
                            gamificationEntity,
                            mobileSummary,
                            null
                        )
                    }
                )
            } else {
                Flowables.combineLatest(
                    observeSummary(entityId, seriesId),
                    getGamificationEntity(entityId),
                    observeSummary(nextEntityId, seriesId),
                    { currentEntitySummary, gamificationEntity, nextEntitySummary ->
                        Triple<GamificationEntityVO, SummaryVo, SummaryVo?>(
                            gamificationEntity,
                            currentEntitySummary,
                            nextEntitySummary
                        )
                    }
                )
            }.switchMap { buildSummaryItems(it) }
        return summaryObservablesTriple.applySchedulers()
    }

    private fun buildSummaryItems(x: Triple<GamificationEntityVO, SummaryVo, SummaryVo?>): Flowable<List<SummaryItem>> {
        val gamificationEntity: GamificationEntityVO = x.first
        val currentEntitySummary: SummaryVo = x.second
        val nextEntitySummary: SummaryVo? = x.third
        // The series lookup emits at most one value and never completes when a summary is found.
        // When programSummary returns null it completes empty, and the list is built without a
        // series item.
        val seriesSummary: Flowable<ProgramList.ProgramSummary> =
            Observable.create<ProgramList.ProgramSummary> { emitter ->
                emitSeriesSummary(currentEntitySummary, emitter)
            }.toFlowable(BackpressureStrategy.LATEST)

        // map handles a found series; switchIfEmpty builds the list without a series item only
        // when the series stream completes with nothing.
        return seriesSummary
            .map { buildListItems(gamificationEntity, currentEntitySummary, nextEntitySummary, it) }
            .switchIfEmpty(Flowable.fromCallable { buildListItems(gamificationEntity, currentEntitySummary, nextEntitySummary, null) })
    }

    /**
     * Runs on each subscription to the series stream and asks for the current module's series
     * alone; only the first returned summary is used.
     */
    private fun emitSeriesSummary(
        currentEntity: SummaryVo,
        emitter: ObservableEmitter<ProgramList.ProgramSummary>
    ) {
        programModel.programSummaries(listOf(currentEntity.seriesId)).firstOrNull()?.let {
            emitter.onNext(it)
        } ?: emitter.onComplete()
    }

    private fun getSeriesStatusText(seriesEntity: ProgramList.ProgramSummary?): String? {
        if (seriesEntity == null) return null
        var statusText: String
        // Once a module is complete the text shows completed against total, for example 3 and 10;
        // at 0 it shows only the total module count.
        if (seriesEntity.completedModuleCount > 0) {
            statusText = String.format(resourceHelper.getString(R.string.completed_module_status), seriesEntity.completedModuleCount, seriesEntity.moduleCount)
        } else {
            statusText = String.format(resourceHelper.getString(CoreR.string.module_count), seriesEntity.moduleCount)
        }
        return statusText
    }


    fun getEntityObservable(): Flowable<EntityVo> = entityRepository.getEntity(
        entityId,
        seriesId,
        false
    )

    fun observePermissionChanges(): Observable<List<PermissionChange>> = permissionsSubject

    /**
     * Defaults to true when the argument is absent, so e-sign is offered automatically unless the
     * caller opts out.
     */
    fun shouldShowESignAutomatically(): Boolean = handle["SHOULD_SHOW_ESIGN_AUTOMATICALLY"] ?: true

    /**
     * Only TurnOnPermission events pass; with neverAskAgain the filter itself sends the user to
     * app settings and drops the event, because the system dialog would not appear.
     */
    fun turnOnPermissionClick(): Observable<Boolean> {
        return turnOnPermissionSubject.filter { it is PermissionEvent.TurnOnPermission }
            .filter {
                val permissionClick = it as PermissionEvent.TurnOnPermission
                if (permissionClick.neverAskAgain) {
                    navigationEvents.accept(AppNavEvent.GoToAppSettings())
                }

                !permissionClick.neverAskAgain
            }
            .switchMap {
                requestPermissions((it as PermissionEvent.TurnOnPermission).fragment)
            }
    }

    /**
     * Each emission of eSignAutoSubject starts a directory pick that writes to
     * downloadUriLiveData; its Boolean value is ignored and a newer emission drops the previous
     * pick.
     */
    fun onESignRequested(fragment: Fragment): Observable<Boolean> {
        return eSignAutoSubject.switchMap {
            DocumentTreePicker
                .requestDirectoryLiveData(fragment, downloadUriLiveData)
        }
    }

    /**
     * Every result reaches permissionsSubject before filtering, so observePermissionChanges also
     * sees denials, while this stream emits true only when all requested permissions are granted.
     */
    private fun requestPermissions(fragment: Fragment): Observable<Boolean> = PermissionUtils.requestPermissions(
        com.tbruyelle.rxpermissions2.RxPermissions(fragment),
        listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
        fragment
    )
        .doOnNext(permissionsSubject::onNext)
        .filter {
            PermissionUtils.isAllGranted(it)
        }
        .map { true }

    /**
     * The origin screen comes from the handle's fromScreen argument, or an empty string when
     * absent.
     */
    override fun getTrackingPageData() = mapOf("redirected_from" to getFromScreen())

    override fun getTrackingPageName(): String =
        "learner_module_summary_page"

    override fun getFromScreen(): String =
        handle["fromScreen"] ?: ""

    /**
     * TurnOnPermission is the sole subtype, so the casts in turnOnPermissionClick hold once the
     * type filter has passed.
     */
    sealed class PermissionEvent {
        class TurnOnPermission(val fragment: Fragment, val neverAskAgain: Boolean) : PermissionEvent()
    }

    @AssistedFactory
    interface Factory : viewmodel2.AssistedFactory<EntitySummaryFragmentViewModel>

}
