/*
 * Backs a mission editor where a learner writes a text reply and attaches files, then checks the
 * result against the mission's upload rules and submits it. getMissionBasicDetails must run first:
 * it sets missionEntityDetailsVo and uploadConstraint and posts the stored draft to the screen.
 * Every edit (text, picked files, removals) rebuilds an AldeVanVo draft with buildDraftFor,
 * assigns it to missionEntityDetailsVo.draft and saves it through the repository; each save then
 * posts the text, attachment slots and content state again. onSubmitClicked checks that draft in a
 * fixed order and posts either an error or the items to send, and submitMission hands a list of
 * attachments to the mission submitter. Permission requests and the file picker run through Rx
 * subjects and a Fragment passed in by the caller.
 */
package com.caltavik.android.modules.mission.emailandtask

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.jakewharton.rxrelay2.PublishRelay
import com.caltavik.android.core.beans.Result
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.android.database.entities.coaching.activities.DocumentUploadCriteria
import com.caltavik.android.database.entities.coaching.activities.DocumentUploadCriteriaType
import com.caltavik.android.database.entities.coaching.session.entity.CoachingMissionEntitySessionSummary
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.modules.mission.viewmodel.AbstractMissionViewModel
import com.caltavik.android.vos.coaching.CoachingMissionLearnerQueryData
import com.caltavik.android.vos.coaching.networkobjects.CreateSessionRequestObject
import com.caltavik.android.vos.content.media.AttachmentVo
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.mission.analytics.MissionAnalyticsData
import com.caltavik.android.vos.mission.entity.EmailTaskMissionVo
import com.caltavik.android.vos.mission.review.vo.MissionBasicDetailsVo
import com.caltavik.android.vos.mission.submission.AldeVanVo
import com.caltavik.android.vos.mission.submission.MissionType
import com.caltavik.mission.learner.R
import com.tbruyelle.rxpermissions2.RxPermissions
import app.analytics.buffer.MissionAnalyticsBuffer
import viewmodel.AssistedViewModelFactory
import attachment.DocumentUploadCriteriaHolder
import app.di.providers.EntityDataSource
import logging.logError
import app.error.state.AllowedFilesFromStorage
import app.error.state.EmptyDraft
import app.error.state.EmptyEmailError
import app.error.state.ErrorMessage
import app.error.state.ExtraAttachments
import app.error.state.FileAlreadyAttached
import app.error.state.FILE_NOT_EXIST as FileNotExistState
import app.error.state.FilePathNotFoundState
import app.error.state.LESS_ATTACHMENTS as LessAttachmentsState
import app.error.state.NO_ATTACHMENTS as NoAttachmentsState
import app.error.state.NoInternetRetry
import app.error.state.UnexpectedErrorNoDataIcon
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.mission.data.MissionRepository
import app.analytics.mission.MissionEventTracker
import app.navigation5.AppNavEvent
import app.reviewer.di.ioToMain
import rxutils.toResult
import app.session.AppSessionStore
import app.mission.notification.WorkerMissionSubmitter
import app.util.CalendarHelper
import app.util.FilePathUtils
import app.util.FileType
import app.util.PermissionChange
import app.util.PermissionUtils
import app.util.handleThrowable
import app.util.toArrayList

/**
 * Editing state lives in missionEntityDetailsVo.draft and uploadConstraint, and nearly every
 * method reads both, so they must be loaded before any edit or submit.
 */
class EmailTaskEditorViewModel(
    private val handle: SavedStateHandle,
    val coachingMissionDataSource: MissionRepository,
    private val userContext: AppSessionStore,
    missionAnalyticsHelper: MissionAnalyticsBuffer,
    private val missionSubmitter: WorkerMissionSubmitter,
    private val context: Context,
    networkChangeReceiver: NetworkChangeReceiver,
    private val entityDataSource: EntityDataSource
) : AbstractMissionViewModel(missionAnalyticsHelper, handle, userContext, coachingMissionDataSource, networkChangeReceiver) {

    /**
     * Assigned in getMissionBasicDetails; as a lateinit, reading it before that load has emitted
     * throws UninitializedPropertyAccessException, so picking, editing and submitting all depend
     * on that call.
     */
    lateinit var missionEntityDetailsVo: EmailTaskMissionVo

    /**
     * Views push PermissionEvent values here; observeTurnOnPermission reacts to the Grant events
     * among them.
     */
    val permissionEvents: PublishSubject<PermissionEvent> = PublishSubject.create<PermissionEvent>()

    /**
     * Receives every permission result from checkRequiredPermissions, granted or not, before that
     * stream filters; exposed through observePermissionResults.
     */
    private val permissionResults = PublishSubject.create<List<PermissionChange>>()
    /**
     * A PublishSubject does not replay, so a subscriber only sees states emitted after it
     * subscribes; within this class only computeAndPostState emits here.
     */
    val stateEvents: PublishSubject<ContentState> = PublishSubject.create<ContentState>()
    /**
     * Set to true when addAttachments starts resolving picked files and to false once the loop
     * over them ends.
     */
    val progressSubject: PublishRelay<Boolean> = PublishRelay.create<Boolean>()
    /**
     * Errors from the file-picking and loading paths, posted from any thread through
     * postErrorEvent; submit validation reports through errorRelay instead.
     */
    private var errorEvents = MutableLiveData<ErrorMessage>()
    /**
     * Draft attachments followed by pending placeholder slots, as built by populateDraftFor.
     */
    private val attachmentsLiveData = MutableLiveData<List<AttachmentVo>>()
    private val emailContentLiveData = MutableLiveData<String>()
    /**
     * Outcome of onSubmitClicked: an empty list after any failed check, otherwise the text item
     * and files to submit.
     */
    val submitAttachmentsLiveData = MutableLiveData<List<AttachmentVo>>()

    var currentEmailContent: String = ""

    /**
     * Replays the latest entity to late subscribers; fed from the one-time load in init.
     */
    val entityVoSubject: BehaviorSubject<EntityVo> = BehaviorSubject.create()

    /**
     * submitMission returns without submitting while this is null.
     */
    var queryData: CoachingMissionLearnerQueryData? = null
    var currentEntityVo: EntityVo? = null
    /**
     * Null until getMissionBasicDetails sets it; every ?: 0 fallback below reads a null constraint
     * as counts of 0 and hasText as not true.
     */
    private var uploadConstraint: DocumentUploadCriteriaHolder? = null

    /**
     * Read from the saved state on each access; a missing key yields an empty string.
     */
    val entityId: String
        get() = handle.get<String>("entityId") ?: ""

    val seriesId: String
        get() = handle.get<String>("seriesId") ?: ""

    /**
     * Loads the entity once at creation: take(1) ends the subscription after the first result, and
     * a Result without a value leaves currentEntityVo null and emits nothing to entityVoSubject.
     */
    init {
        getEntityVo()
            .take(1)
            .ioToMain()
            .subscribe({ result ->
                currentEntityVo = result.getOrNull()
                currentEntityVo?.let {
                    entityVoSubject.onNext(it)
                }
            }, ::handleThrowable)
            .addTo(compositeDisposable)
    }

    /**
     * distinctUntilChanged drops repeats of an equal entity before toResult converts each
     * emission.
     */
    private fun getEntityVo(): Flowable<Result<EntityVo>> {
        return entityDataSource.getEntityVo(entityId, seriesId, true, true)
            .distinctUntilChanged()
            .toResult()
    }

    fun trackMissionEvent() {
        MissionEventTracker.trackEvent(missionAnalyticsData, 0L, "")
    }

    /**
     * Checks run in this order: no draft, missing text, too many files, too few files, files gone
     * from disk. The first failing check sends an error to errorRelay, posts an empty list and
     * stops; if all pass, the text and files are posted to submitAttachmentsLiveData.
     */
    fun onSubmitClicked(emailContentText: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs first so the draft carries the latest typed text; setEmailContent skips this
            // when the constraint excludes text.
            setEmailContent(emailContentText ?: "")
            // setEmailContent above stores a draft unless it returns early, so this branch covers
            // a missing draft; the error raised depends on whether the constraint asks for text,
            // files or both.
            missionEntityDetailsVo.draft ?: run {
                if (uploadConstraint?.hasText == true && (uploadConstraint?.minCount ?: 0) > 0) {
                    errorRelay.accept(EmptyDraft(uploadConstraint?.minCount ?: 0))
                } else if (uploadConstraint?.hasText == true) {
                    errorRelay.accept(EmptyEmailError)
                } else if ((uploadConstraint?.minCount ?: 0) > 0) {
                    // RANGE criteria use the range wording of the message, any other type the
                    // plain one.
                    if (uploadConstraint?.type == DocumentUploadCriteriaType.RANGE)
                        errorRelay.accept(NoAttachmentsState(uploadConstraint?.minCount ?: 0, R.string.no_attachment_range_error))
                    else
                        errorRelay.accept(NoAttachmentsState(uploadConstraint?.minCount ?: 0, R.string.no_attachment_error))
                } else {
                    errorRelay.accept(EmptyDraft(uploadConstraint?.maxCount ?: 0))
                }
                submitAttachmentsLiveData.postValue(emptyList())
                return@launch
            }

            // With text required, a null or empty htmlText fails here even when files are
            // attached.
            if (uploadConstraint?.hasText == true && missionEntityDetailsVo.draft?.htmlText.isNullOrEmpty())
            {
                errorRelay.accept(EmptyEmailError)
                submitAttachmentsLiveData.postValue(emptyList())
                return@launch
            }

            // Checked only when a maximum is set, e.g. maxCount 3 with 5 attached files raises
            // ExtraAttachments(2).
            if ((uploadConstraint?.maxCount ?: 0) > 0) {
                val mediaSize = missionEntityDetailsVo.draft?.attachmentMedias?.size ?: 0
                if (mediaSize > (uploadConstraint?.maxCount ?: 0)) {
                    val size = missionEntityDetailsVo.draft?.attachmentMedias?.size ?: 0
                    val diff = (size - (uploadConstraint?.maxCount ?: 0))
                    errorRelay.accept(ExtraAttachments(diff))
                    submitAttachmentsLiveData.postValue(emptyList())
                    return@launch
                }
            }

            // e.g. minCount 2 with 1 attached file raises LessAttachmentsState(2, 1), the minimum
            // and how many are still missing.
            if ((uploadConstraint?.minCount ?: 0) > 0) {
                val mediaSize = missionEntityDetailsVo.draft?.attachmentMedias?.size ?: 0
                if (mediaSize < (uploadConstraint?.minCount ?: 0)) {
                    val size = missionEntityDetailsVo.draft?.attachmentMedias?.size ?: 0
                    val diff = ((uploadConstraint?.minCount ?: 0) - size)
                    if (uploadConstraint?.type == DocumentUploadCriteriaType.RANGE)
                        errorRelay.accept(LessAttachmentsState(uploadConstraint?.minCount ?: 0, diff))
                    else
                        errorRelay.accept(LessAttachmentsState(uploadConstraint?.minCount ?: 0, diff))
                    submitAttachmentsLiveData.postValue(emptyList())
                    return@launch
                }
            }

            // Keeps only attachments whose local file still exists; entries with a null or empty
            // path count as missing.
            val existingMedia = missionEntityDetailsVo.draft?.attachmentMedias?.filter {
                !it.localPath.isNullOrEmpty() && File(it.localPath).exists()
            }
            val existingCount = existingMedia?.size ?: 0

            // e.g. 4 attachments with 3 still on disk raises FileNotExistState(1) and re-saves the
            // draft with just the 3 survivors, so the next attempt sees the trimmed list; only
            // runs when a maximum is set.
            if ((uploadConstraint?.maxCount ?: 0) > 0 && existingCount != (missionEntityDetailsVo.draft?.attachmentMedias?.size ?: 0)) {
                val size = (missionEntityDetailsVo.draft?.attachmentMedias?.size ?: 0) - existingCount
                errorRelay.accept(FileNotExistState(size))

                saveAldeVan(buildDraftFor(existingMedia?.toArrayList(), missionEntityDetailsVo.draft?.htmlText))
                submitAttachmentsLiveData.postValue(emptyList())
                return@launch
            }
            val result = ArrayList<AttachmentVo>()

            // The text travels as an attachment with id "1" and the TEXT type id, its html in the
            // same slot that file attachments use for their local path.
            if (uploadConstraint?.hasText == true && !missionEntityDetailsVo.draft?.htmlText.isNullOrEmpty()) {
                result.add(AttachmentVo("1", WelbeTraType.TEXT.id, missionEntityDetailsVo.draft?.htmlText))
            }
            // Files are included only when the constraint allows any, so under a maxCount of 0
            // only the text item is posted.
            if ((uploadConstraint?.maxCount ?: 0) > 0 && !missionEntityDetailsVo.draft?.attachmentMedias.isNullOrEmpty()) {
                result.addAll(missionEntityDetailsVo.draft?.attachmentMedias!!)
            }

            submitAttachmentsLiveData.postValue(result)
        }
    }

    fun observePermissionResults(): Observable<List<PermissionChange>> {
        return permissionResults
    }

    /**
     * Saves the passed text only when a draft already exists; in both cases the screen closes
     * through a GoBack navigation event.
     */
    fun saveDraftOnClose(emailContent: String) {
        viewModelScope.launch(Dispatchers.IO) {
            if (missionEntityDetailsVo.draft != null) {
                val draft = buildDraftFor(missionEntityDetailsVo.draft?.attachmentMedias,
                    if (emailContent.isEmpty()) {""} else {emailContent})

                missionEntityDetailsVo.draft = draft
                saveAldeVan(draft)
            }

            navigationRelay.accept(AppNavEvent.GoBack())
        }
    }

    /**
     * Rebuilds the draft from the current attachments and the new text, assigns it at once, then
     * saves it asynchronously; when a constraint exists that excludes text, the draft is left
     * untouched.
     */
    fun setEmailContent(emailContent: String) {
        if (uploadConstraint != null && uploadConstraint?.hasText == false) {
            return
        }
        val draft = buildDraftFor(missionEntityDetailsVo.draft?.attachmentMedias, emailContent)
        missionEntityDetailsVo.draft = draft
        saveAldeVan(draft)
    }

    /**
     * Returns without waiting for the save, so callers that need the draft in place assign
     * missionEntityDetailsVo.draft themselves first.
     */
    fun saveAldeVan(saveDraft: AldeVanVo) {
        viewModelScope.launch(Dispatchers.IO) {
            saveAldeVanAsync(saveDraft)
        }
    }

    // Function to save mission draft asynchronously
    private suspend fun saveAldeVanAsync(draft: AldeVanVo) {
        // Puts the draft on the mission object, writes it through the repository, then posts text,
        // attachment slots and state again via populateDraftFor.
        viewModelScope.launch(Dispatchers.IO) {
            missionEntityDetailsVo.draft = draft
            coachingMissionDataSource.saveDraft(draft)
            populateDraftFor(draft)
        }
    }

    fun getUploadConstraint(): DocumentUploadCriteriaHolder? {
        return uploadConstraint
    }

    /**
     * Replaces the constraint wholesale; getMissionBasicDetails calls this twice per load, and
     * getRemovedRequirements compares against the value from the first call.
     */
    fun setUploadConstraint(constraint: DocumentUploadCriteriaHolder) {
        uploadConstraint = constraint
    }

    /**
     * Starts the picker built by createFilePickerIntent with request code 305; onFilesPicked reads
     * the intent that comes back.
     */
    fun startFilePicker(fragment: Fragment) {
        var pickIntent = this.createFilePickerIntent()
        fragment.startActivityForResult(pickIntent, 305)
    }

    fun postErrorEvent(errorMsg: ErrorMessage) {
        errorEvents.postValue(errorMsg)
    }

    fun getErrorEvents(): LiveData<ErrorMessage> {
        return errorEvents
    }

    fun getAttachments(): LiveData<List<AttachmentVo>> {
        return attachmentsLiveData
    }

    fun getEmailContentLiveData(): LiveData<String> {
        return emailContentLiveData
    }

    override fun getTrackingPageData(): Map<String, String> {
        return mapOf("redirected_from" to redirectedFrom)
    }

    override fun getTrackingPageName(): String {
        return "learner_mission_attempt_Email_page"
    }

    /**
     * Offline, NoInternetRetry is raised and nothing is sent. The draft id falls back to the
     * current time in milliseconds when no draft exists, and the screen closes right after the
     * hand-off without waiting for the upload.
     */
    fun submitMission(allAttachments: List<AttachmentVo>) {
        if (!networkChangeReceiver.isConnected) {
            errorRelay.accept(NoInternetRetry)
            return
        }

        val data = queryData ?: return

        missionSubmitter.submitMission(
            data.entityId,
            data.entityVersion,
            missionEntityDetailsVo.title,
            userContext.learnerId,
            allAttachments,
            EntityType.TASK_EVALUATION_COACHING,
            draftId = missionEntityDetailsVo.draft?.id ?: System.currentTimeMillis().toString(),
            seriesId = seriesId,
            trackingPageName = getTrackingPageName())

        navigationRelay.accept(AppNavEvent.GoBack())
    }

    /**
     * Matches by localPath rather than identity, removes that entry from the draft's list in place
     * and saves; a missing draft, list or match changes nothing.
     */
    fun removeAttachment(item: AttachmentVo) {
        missionEntityDetailsVo.draft?.let { draft ->
            val attachmentMedias = draft.attachmentMedias ?: return
            val vo = attachmentMedias.find { it.localPath == item.localPath }
            vo?.let {
                missionEntityDetailsVo.draft?.attachmentMedias?.remove(vo)
                saveAldeVan(missionEntityDetailsVo.draft!!)
            }
        }
    }

    /**
     * Several selected files arrive in clipData and a single one in data; clipData is used
     * whenever it holds any items.
     */
    fun onFilesPicked(intent: Intent?) {
        if (intent != null) {
            val fileUris = ArrayList<String>()
            if ((intent.clipData?.itemCount ?: 0) > 0) {
                val itemCount = intent.clipData!!.itemCount
                for (i in 0 until itemCount) {
                    fileUris.add(intent.clipData!!.getItemAt(i).uri.toString())
                }
            } else {
                intent.data?.let { fileUris.add(it.toString()) }
            }
            if (fileUris.isNotEmpty()) {
                addAttachmentsFromUris(fileUris)
            }
        }
    }

    private fun addAttachmentsFromUris(fileUris: List<String>) {
        val uris = fileUris.map(Uri::parse)
        addAttachments(uris)
    }

    private fun createFilePickerIntent(): Intent {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        val mimeTypes = ArrayList<String>()
        mimeTypes.addAll(FileType.MS_WORD.type)
        mimeTypes.addAll(FileType.MS_POWERPOINT.type)
        mimeTypes.addAll(FileType.PDF.type)
        mimeTypes.addAll(FileType.MS_EXCEL.type)
        mimeTypes.addAll(FileType.ZIP.type)
        mimeTypes.addAll(FileType.IMAGE.type)
        mimeTypes.addAll(FileType.AUDIO.type)
        mimeTypes.addAll(FileType.VIDEO.type)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        return intent
    }

    private fun addAttachments(uris: List<Uri>) {
        if (uris.isEmpty()) return
        //check if it exceed max allowed
        val permitted = (uploadConstraint?.maxCount ?: 0) - (missionEntityDetailsVo.draft?.attachmentMedias?.size ?: 0)
        // The whole batch is rejected when it would exceed the maximum: with maxCount 5 and 3
        // files attached, permitted is 2 and picking 3 posts AllowedFilesFromStorage(2). A
        // maxCount of 0 skips the limit.
        if (uris.size > permitted && (uploadConstraint?.maxCount ?: 0) > 0) {
            postErrorEvent(AllowedFilesFromStorage(permitted))
            return
        }
        val attachmentMediaList = ArrayList<AttachmentVo>()
        var currentUri: Uri? = null
        var errorCount = 0
        progressSubject.accept(true)

        viewModelScope.launch(Dispatchers.IO) {
            // Launch in a background thread
            uris.forEach { uri ->
                currentUri = uri
                // A true return means the path was already in the draft, so errorCount counts
                // duplicates only; unresolved paths post their own error inside tryAddAttachment.
                if (tryAddAttachment(uri, attachmentMediaList)) {
                    errorCount++
                }
            }

            progressSubject.accept(false)

            // e.g. if 2 of 3 picked files are already attached, FileAlreadyAttached(2) is posted
            // and the third is still added.
            if (errorCount > 0) postErrorEvent(FileAlreadyAttached(errorCount))
            withContext(Dispatchers.Main) {
                // Nothing is saved when no new file was added, because buildDraftFromAttachments
                // returns null for an empty list.
                buildDraftFromAttachments(attachmentMediaList)?.also {
                    missionEntityDetailsVo.draft = it
                    saveAldeVan(it)
                }
            }
        }
    }

    /**
     * Returns true only for a duplicate; returns false both when the file was added and when its
     * path could not be resolved.
     */
    private fun tryAddAttachment(uri: Uri, attachmentMediaList: ArrayList<AttachmentVo>): Boolean {
        val path = FilePathUtils.getPath(uri, context)
        if (path.isNullOrEmpty()) {
            postErrorEvent(FilePathNotFoundState)
            return false
        }
        if (existsInDraft(path)) return true

        // Resolve mime from the uri, falling back on the file path
        var mime = FileType.resolveMimeType(uri, context)
        if (mime.isNullOrEmpty()) {
            mime = FileType.resolveMimeType(Uri.fromFile(File(path)), context)
        }
        // When neither the uri nor the file path yields a MIME type, the attachment gets the NONE
        // type rather than being dropped.
        val objectType = if (mime.isNullOrEmpty()) {
            WelbeTraType.NONE
        } else {
            with(WelbeTraType) { FileType.fromMimeType(mime).getLearninObjectType() }
        }

        // The id is the path plus the current timestamp; the path itself becomes the localPath
        // that existsInDraft and removeAttachment match on.
        attachmentMediaList.add(AttachmentVo(path + CalendarHelper.getCurrentTimestamp(), objectType.id, path))

        return false
    }

    /**
     * Matches by substring, so a stored path that contains the new one counts as present, e.g.
     * /a/report.pdf.bak matches /a/report.pdf.
     */
    private fun existsInDraft(path: String): Boolean {
        missionEntityDetailsVo.draft?.attachmentMedias?.forEach {
            if (it.localPath?.contains(path) == true) {
                return true
            }
        }
        return false
    }

    /**
     * New files are appended after the existing ones and the current text is kept; returns null
     * for a null or empty list so callers can skip the save.
     */
    private fun buildDraftFromAttachments(list: ArrayList<AttachmentVo>?): AldeVanVo? {
        if (list.isNullOrEmpty()) return null

        val currentDraft = missionEntityDetailsVo.draft
        val htmlText = missionEntityDetailsVo.draft?.htmlText ?: ""

        return if (currentDraft == null) {
            buildDraftFor(list, htmlText)
        } else {
            val oldAttachments = currentDraft.attachmentMedias
            if (!oldAttachments.isNullOrEmpty()) {
                val items = ArrayList<AttachmentVo>()
                items.addAll(oldAttachments)
                items.addAll(list)
                buildDraftFor(items, htmlText)
            } else {
                buildDraftFor(list, htmlText)
            }
        }
    }

    /**
     * The mission id fills both leading id positions, matching the pair getMissionBasicDetails
     * passes to getDrafts; a null text becomes an empty string.
     */
    private fun buildDraftFor(items: ArrayList<AttachmentVo>?, htmlText: String?): AldeVanVo {
        val missionId = missionEntityDetailsVo.id
        return AldeVanVo(missionId,
            missionId,
            missionEntityDetailsVo.title,
            0,
            missionType = MissionType.EMAIL_AND_TASK,
            pptUploadedByAdmin = false,
            attachmentMedias = items,
            htmlText = htmlText ?: "")
    }

    /**
     * Emits the learner id once; getMissionBasicDetails passes it as the third argument of the
     * details query.
     */
    private fun getSessionIdStream(entityId: String, entityVersion: Int): Observable<String> {
        return Observable.just(userContext.getLearnerId())
    }

    /**
     * Loads mission details and the stored draft, then sets up the constraint and posts the draft.
     * With a null or empty id or a null version it posts UnexpectedErrorNoDataIcon and returns a
     * single Unit instead.
     */
    fun getMissionBasicDetails(entityId: String?, entityVersion: Int?): Observable<Unit> {
        if (!entityId.isNullOrEmpty() && entityVersion != null) {
            return getSessionIdStream(entityId, entityVersion)
                .flatMap { coachingMissionDataSource.getMissionBasicDetails(entityId, entityVersion, it) }
                .take(1)
                .map { basicDetailVo: MissionBasicDetailsVo ->
                    missionEntityDetailsVo = basicDetailVo.emailTaskMissionVo
                    // The draft lookup runs synchronously inside map, on whichever scheduler the
                    // details stream emits on; with no stored draft, draft is null.
                    val draft = coachingMissionDataSource
                        .getDrafts(missionEntityDetailsVo.id, missionEntityDetailsVo.id)
                        .firstOrNull()
                    Pair(basicDetailVo, draft)
                }
                .map { (basicDetailVo, draft) ->
                    queryData = queryData
                    val emailTaskMissionVo = basicDetailVo.emailTaskMissionVo
                    if (emailTaskMissionVo != null) {
                        // This first constraint comes from the mission's own stored criteria and
                        // is the baseline getRemovedRequirements compares against below.
                        setUploadConstraint(DocumentUploadCriteriaHolder(emailTaskMissionVo.documentList,
                            emailTaskMissionVo.documentUploadCriteria))
                        // Analytics data is set only if init has already loaded the entity by this
                        // point.
                        currentEntityVo?.let {
                            missionAnalyticsData = MissionAnalyticsData(it)
                        }
                    } else {
                        Logger.logError("Unable to get role play vo through intent")
                    }
                    missionEntityDetailsVo = missionEntityDetailsVo.copy(documentList = basicDetailVo.documentList)
                    // Missing fields default to EXACT and a minimum of 0; the maximum passes
                    // through as given.
                    val criteria = DocumentUploadCriteria(
                        basicDetailVo.documentUploadCriteriaType ?: DocumentUploadCriteriaType.EXACT,
                        basicDetailVo.documentUploadCriteriaRangeMin ?: 0,
                        basicDetailVo.documentUploadCriteriaRangeMax)
                    // e.g. if the stored rule required text and 2 files and the new one requires
                    // neither, both flags are true and the stored draft is re-saved without its
                    // text and files.
                    val (removeAttachments, removeText) = getRemovedRequirements(basicDetailVo.documentList, criteria)
                    setUploadConstraint(DocumentUploadCriteriaHolder(basicDetailVo.documentList, criteria))
                    if ((removeAttachments || removeText) && draft != null) {
                        saveAldeVan(cleanDraft(removeAttachments, removeText, draft))
                    }
                    // Posts the draft as loaded; a cleaned copy, if one was saved above, is posted
                    // again when its asynchronous save completes.
                    populateDraftFor(draft)
                }
        }
        postErrorEvent(UnexpectedErrorNoDataIcon)
        return Observable.just(Unit)
    }

    /**
     * Compares the given criteria with the current constraint: first is true when attachments are
     * no longer required, second when the text is no longer required.
     */
    private fun getRemovedRequirements(documentList: List<String>?, criteria: DocumentUploadCriteria): Pair<Boolean, Boolean> {
        // The holder is built only to read the hasText and minCount it derives from the new
        // inputs.
        val newConstraint = DocumentUploadCriteriaHolder(documentList, criteria)
        // True only when the current constraint required text and the new one does not.
        val textRemoved = newConstraint.hasText != uploadConstraint?.hasText && uploadConstraint?.hasText == true
        // e.g. a current minCount of 2 and a new one of 0 gives true; a new minimum of 1 gives
        // false.
        val attachmentsRemoved = newConstraint.minCount == 0 && (uploadConstraint?.minCount ?: 0) > 0
        return Pair(attachmentsRemoved, textRemoved)
    }

    /**
     * Removed files become a null list and removed text an empty string through buildDraftFor;
     * parts still required are carried over.
     */
    private fun cleanDraft(removeAttachments: Boolean, removeText: Boolean, draft: AldeVanVo?): AldeVanVo {
        return buildDraftFor(
            if (removeAttachments || draft == null) null else draft.attachmentMedias,
            if (!removeText && draft != null) draft.htmlText else null)
    }

    /**
     * Errors are logged against this page before toResult converts the stream.
     */
    fun getStartSessionStream(queryData: CoachingMissionLearnerQueryData): Single<Result<CoachingMissionEntitySessionSummary>> {
        return coachingMissionDataSource.createSession(
            CreateSessionRequestObject(queryData.entityId, userContext.learnerId, queryData.entityVersion, null, null),
            seriesId = seriesId)
            .doOnError {
                logError(it, getTrackingPageName(), ErrorVisibility.INTERNAL, ErrorSource.PAGE_VIEW,
                    "getStartSessionStream")
            }
            .toResult()
    }

    /**
     * This method do post-handling for given draft saved into DB
     */
    private fun populateDraftFor(draft: AldeVanVo?) {
        // Starts empty so that a null draft still yields a full set of placeholder slots.
        val mediaList = ArrayList<AttachmentVo>()
        draft?.let {
            missionEntityDetailsVo.draft = it
            // Handle attachment media
            if (!it.attachmentMedias.isNullOrEmpty()) {
                mediaList.addAll(it.attachmentMedias!!)
            }
            setEmailContentLive(it.htmlText ?: "")
        } ?: run {
            setEmailContentLive("")
        }
        // Fill the remaining slots with pending attachment placeholders
        val maxCount = uploadConstraint?.maxCount ?: 0
        // e.g. maxCount 3 with 1 file adds placeholders with ids "0" and "1" and no path; with
        // more files than maxCount, none are added.
        if (maxCount >= mediaList.size) {
            var pending = maxCount - mediaList.size
            if (pending < 0) {
                pending = 0
            }
            for (i in 0 until pending) {
                mediaList.add(AttachmentVo(i.toString(), WelbeTraType.EMAIL_TASK_PENDING_ATTACHMENT.id, null))
            }
        }
        // Attachments are posted before the state event is emitted.
        setAttachmentsFromDraft(mediaList)
        computeAndPostState()
    }

    private fun setAttachmentsFromDraft(mediaList: List<AttachmentVo>) {
        attachmentsLiveData.postValue(mediaList)
    }

    private fun setEmailContentLive(emailContent: String) {
        emailContentLiveData.postValue(emailContent)
    }

    /**
     * Text plus a minimum above 0 gives EmailAndTask, text alone EmailOnly, a minimum alone
     * TaskOnly, and neither, or no constraint, NoAttachment; maxCount plays no part.
     */
    private fun computeAndPostState() {
        val constraint = uploadConstraint
        if (constraint == null || (constraint.minCount <= 0 && !constraint.hasText)) {
            stateEvents.onNext(ContentState.NoAttachment())
            return
        }

        val hasText = constraint.hasText
        val hasAttachments = constraint.minCount > 0

        if (hasText && hasAttachments) {
            stateEvents.onNext(ContentState.EmailAndTask())
        } else if (hasText) {
            stateEvents.onNext(ContentState.EmailOnly())
        } else {
            stateEvents.onNext(ContentState.TaskOnly())
        }
    }

    /**
     * Every result goes to permissionResults first; the returned stream emits true only when all
     * requested permissions are granted and emits nothing otherwise.
     */
    private fun checkRequiredPermissions(fragment: Fragment): Observable<Boolean> {
        return PermissionUtils.requestPermissions(
            RxPermissions(fragment),
            listOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"),
            fragment)
            .doOnNext { permissionResults.onNext(it) }
            .filter { PermissionUtils.areAllGranted(it) }
            .map { true }
    }

    /**
     * Grant(true) sends the user to the app settings and is then dropped; Grant(false) starts a
     * fresh permission request on the event's fragment. Events that are not Grant are ignored.
     */
    fun observeTurnOnPermission(): Observable<Boolean> {
        return permissionEvents
            .filter { it is PermissionEvent.Grant }
            .filter { turnOnPermission ->
                val event = turnOnPermission as PermissionEvent.Grant
                if (event.value) {
                    navigationRelay.accept(AppNavEvent.GoToAppSettings())
                }
                !event.value
            }
            .flatMap { turnOnPermission ->
                checkRequiredPermissions((turnOnPermission as PermissionEvent.Grant).fragment)
            }
    }

    companion object

    /**
     * Only the SavedStateHandle is supplied at creation; create delegates to createViewModel so
     * the generic factory contract resolves to it.
     */
    interface Factory : AssistedViewModelFactory<EmailTaskEditorViewModel> {
        fun createViewModel(handle: SavedStateHandle): EmailTaskEditorViewModel

        override fun create(handle: SavedStateHandle): EmailTaskEditorViewModel = createViewModel(handle)
    }
}
