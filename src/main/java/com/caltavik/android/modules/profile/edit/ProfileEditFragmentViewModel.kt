/*
 * Runs a profile editor screen: commands (FetchData, Cancel, UploadFile) go into one shared action
 * stream that feeds three pipelines, for fetching, saving and uploading a picture, which are wired
 * in init before the first command is sent. Every pipeline writes its result into
 * profileDataStream, whose current value also serves as the screen's state between emissions, and
 * the screen reads it through getProfileDataObservable. Unsaved edits are kept by shortKey in two
 * change lists so that a refetch lays them back over fresh data. Profile mode and whether back is
 * allowed live in the SavedStateHandle, and separate subjects report fetch, save, upload and
 * permission progress.
 */
package com.caltavik.android.modules.profile.edit

import app.analytics2.Analytics
import android.Manifest
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.beans.responses.profile.UserProfilePicResponse
import com.caltavik.android.core.beans.Result
import com.caltavik.android.database.entities.user.ManagerDetails
import com.caltavik.android.database.entities.user.ManagerField
import com.caltavik.android.database.entities.user.ProfileFields
import com.caltavik.android.database.entities.user.ProfileViewState
import com.caltavik.android.vos.profile.ProfileEditVo
import com.caltavik.android.vos.profile.ProfileMode
import factory.BaseViewModelFactory
import analytics.PlatformEvents
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import logging.Logger2
import app.navigation5.AppNavEvent
import com.tbruyelle.rxpermissions2.RxPermissions
import app.media.ImageSource
import app.media.UploadState
import app.media.filterManagerFields
import app.media.filterProfileFields
import app.media.toProfileEditVo
import app.media.validateProfile
import app.di4.ProfileRepository
import app.util2.ResourceProvider
import app.reviewer.di.BaseSchedulerProvider
import app.result.mapToResult
import app.reviewer.di.subscribeIoObserveIo
import app.session.AppSessionStore
import app.util.PermissionChange
import app.util.PermissionUtils
import app.util.handleThrowable
import viewmodel.genericErrorConsumer
import java.io.File

class ProfileEditFragmentViewModel constructor(
    private val savedStateHandle: SavedStateHandle,
    private val profileDataSource: ProfileRepository,
    private val resourceHelper: ResourceProvider,
    private val baseSchedulerProvider: BaseSchedulerProvider,
    private val userContext: AppSessionStore
) : BaseNavigatorViewModel() {

    /**
     * Holds the latest profile; many methods read its value synchronously as the current state and
     * edit it in place or publish a copy.
     */
    private val profileDataStream = BehaviorSubject.create<ProfileEditVo>()
    /**
     * Only the three pipelines from init consume it, through one shared subscription, so each
     * command is seen once by each pipeline.
     */
    private val actionStream = BehaviorSubject.create<ProfileEditCommand>()

    val saveState = BehaviorSubject.create<UploadState>()
    val uploadPicState = BehaviorSubject.create<UploadState>()
    val fetchState = BehaviorSubject.create<UploadState>()
    /**
     * A PublishSubject, so only subscribers present when markSubmitted runs see the true value.
     */
    val submittedState = PublishSubject.create<Boolean>()

    /**
     * Unsaved local edits, at most one entry per shortKey, because updates replace an existing
     * entry; they are cleared on a successful save, on a mode change and on cancel.
     */
    private val changedProfileFields = arrayListOf<ProfileFields>()
    private val changedManagerFields = arrayListOf<ManagerField>()

    init {
        trackPageView()
        actionStream.share().also {
            addFetchProfileAction(it)
            addSaveAction(it)
            addUploadPicAction(it)
        }
        // Set before the first FetchData, because the fetch pipeline only reports progress once a
        // command reaches it.
        fetchState.onNext(UploadState.IN_PROGRESS)
        fetchInitialData()
    }

    private fun addSaveAction(actions: Observable<ProfileEditCommand>) {
        // Saving is triggered by a Cancel command; a Cancel sent before any profile has been
        // published is dropped by the filter.
        actions.subscribeIoObserveIo()
            .filter { it is ProfileEditCommand.Cancel && profileDataStream.value != null }
            .map { profileDataStream.value!! }
            .map { profileEditVo ->
                // The validated profile is always published so that field errors become visible
                val (isValid, validatedProfileEditVo) = validateProfile(profileEditVo, resourceHelper, false)
                publishProfileData(validatedProfileEditVo)
                // An invalid profile reports ERROR and is then filtered out below, so no save
                // request is made.
                if (!isValid) {
                    saveState.onNext(UploadState.ERROR)
                }
                validatedProfileEditVo to isValid
            }
            .filter { (_, isValid) -> isValid }
            .doOnNext { saveState.onNext(UploadState.IN_PROGRESS) }
            .switchMap { (profileEditVo, _) ->
                profileDataSource.saveProfile(profileEditVo).mapToResult()
            }
            .subscribe(
                {
                    when (it) {
                        is Result.Success -> {
                            Analytics.trackEvent(PlatformEvents.profileEditSavedEvent())
                            Logger2.debug("Profiled edited successfully")
                            // Clears the modified flags on the current value in place, without
                            // emitting, before the mode change below reloads the data.
                            profileDataStream.value?.profileFields?.forEach { v ->
                                v.modified = false
                            }
                            // This clears the change lists and sends FetchData(VIEW_ONLY), so
                            // after a save the screen reloads from the repository in view mode.
                            changeProfileMode(ProfileMode.VIEW_ONLY)
                            clearChangedFields()
                            markSubmitted()
                            saveState.onNext(UploadState.DONE)
                            // When the editor was opened for forced validation, a successful save
                            // also leaves the screen.
                            if (isForcedValidation()) {
                                navigationEvents.accept(AppNavEvent.GoBack())
                            }
                            // Undoes the block the fetch pipeline sets when a fetched profile
                            // fails validation.
                            savedStateHandle["isBackPressAllowed"] = true
                        }
                        is Result.Error -> {
                            // Errors wrapped in a Result keep the pipeline alive; the error
                            // callback below receives only errors thrown outside that wrapping.
                            Logger2.error(it.throwable)
                            saveState.onNext(UploadState.ERROR)
                            genericErrorConsumer.accept(it.throwable)
                        }
                    }
                },
                {
                    handleThrowable(it)
                }
            ).addTo(disposables)
    }

    /**
     * Sets the value of every PIC field to url, marks those fields modified and publishes a new
     * copy. With no current profile it does nothing. Uploads call it twice: first with the local
     * file path as a preview, then with the URL the server returns.
     */
    private fun applyProfilePicUrl(url: String) {
        profileDataStream.value?.let {
            val list = it.profileFields.map { fields ->
                if (fields.displayType == "PIC") {
                    fields.copy(value = url).also {
                        it.modified = true
                    }
                } else fields
            }
            publishProfileData(it.copy(profileFields = list))
        }
    }

    /**
     * flatMap lets uploads run side by side, so each result is applied in the order it completes.
     */
    private fun addUploadPicAction(actions: Observable<ProfileEditCommand>) {
        actions.subscribeIoObserveIo()
            .filter { it is ProfileEditCommand.UploadFile }
            .map {
                uploadPicState.onNext(UploadState.IN_PROGRESS)
                (it as ProfileEditCommand.UploadFile).file.also { file ->
                    applyProfilePicUrl(file.absolutePath)
                }
            }
            .flatMap {
                // The local preview has already been applied in the map above when this request
                // starts.
                profileDataSource.uploadProfilePic(it).mapToResult()
            }
            .subscribe({
                handleProfilePicResult(it)
            }, {
                uploadPicState.onNext(UploadState.ERROR)
                Logger2.error(it)
            }).addTo(disposables)
    }

    /**
     * Only ShowFragment actions pass. When addToBackStack is true the action opens the app
     * settings and is dropped; otherwise the storage and camera permissions are requested for its
     * fragment. The stream emits true only when all of them are granted, and a new request
     * replaces a pending one.
     */
    fun turnOnPermissionClick() =
        permissionActions
            .filter { it is ProfileEditAction.ShowFragment }
            .filter {
                (it as ProfileEditAction.ShowFragment).also {
                    if (it.addToBackStack) {
                        navigationEvents.accept(AppNavEvent.GoToAppSettings())
                    }
                }.let {
                    !it.addToBackStack
                }
            }
            .switchMap { requestStoragePermissions((it as ProfileEditAction.ShowFragment).fragment) }

    /**
     * Each permission result list is forwarded to permissionResults before the all-granted filter,
     * so observers of observePermissionResults also see denials.
     */
    private fun requestStoragePermissions(fragment: Fragment) =
        PermissionUtils.requestPermissions(
            RxPermissions(fragment),
            listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            ),
            fragment
        ).doOnNext {
            permissionResults.onNext(it)
        }
            .filter { PermissionUtils.isAllGranted(it) }
            .map { true }

    val permissionActions = PublishSubject.create<ProfileEditAction>()
    val permissionResults = PublishSubject.create<List<PermissionChange>>()
    var loadState = ImageSource.NONE

    private fun clearChangedFields() {
        changedProfileFields.clear()
        changedManagerFields.clear()
    }

    /**
     * Returns the index of the first non-blank errorMessage across the profile fields followed by
     * the manager fields, with profile errors first and -1 when there are none. Example: five
     * profile fields with no error and a manager error at index 1 give 1 + 5 = 6.
     */
    private fun findFirstErrorPosition(vo: ProfileEditVo): Int {
        val profileFieldErrorPosition =
            vo.profileFields.indexOfFirst { it.errorMessage.isNullOrBlank().not() }
        val managerErrorPosition =
            vo.managerFields.indexOfFirst { it.errorMessage.isNullOrBlank().not() }
        Logger2.debug("profileFieldErrorPosition : $profileFieldErrorPosition")
        Logger2.debug("managerErrorPosition : $managerErrorPosition")
        val scrollToPosition = when {
            profileFieldErrorPosition != -1 -> {
                profileFieldErrorPosition
            }
            managerErrorPosition != -1 -> {
                managerErrorPosition + vo.profileFields.size
            }
            else -> {
                -1
            }
        }
        Logger2.debug("scrollToPosition : $scrollToPosition")
        return scrollToPosition
    }

    /**
     * The command is cast to FetchData, which holds because the only caller runs after a filter on
     * that type; only the second component of the repository's pair is used.
     */
    private fun fetchProfileData(it: ProfileEditCommand): Observable<ProfileEditVo> {
        return profileDataSource.observeLearnerProfile()
            .map { (_, user) ->
                val mode = (it as ProfileEditCommand.FetchData).mode
                user.toProfileEditVo(
                    resourceHelper,
                    mode,
                    userContext.companySettings.allowedDomains
                )
            }
    }

    /**
     * Each emission is narrowed to the fields for its own mode, while profileMode in the output is
     * replaced with the one stored in saved state. The scroll position is computed on the filtered
     * lists, so its indexes match what the screen shows.
     */
    fun getProfileDataObservable() = profileDataStream
        .map { it.apply { Logger2.debug("Profile Mode $profileMode") } }
        .map {
            val isEditMode = it.profileMode == ProfileMode.EDIT
            val mode = getProfileMode()
            it.copy(
                profileFields = it.filterProfileFields(isEditMode),
                profileMode = mode,
                managerFields = it.filterManagerFields(isEditMode)
            ).apply {
                scrollToPosition = findFirstErrorPosition(this)
            }
        }

    /**
     * Overlays only the value of changed manager fields, matched by shortKey; the errors from the
     * fetch validation are kept. An empty change list returns the fields unchanged.
     */
    private fun mergeManagerFields(vo: ProfileEditVo): List<ManagerField> {
        if (changedManagerFields.isEmpty()) return vo.managerFields
        return vo.managerFields.map { mgf ->
            changedManagerFields.find { cmgf -> cmgf.shortKey == mgf.shortKey }
                ?.let {
                    mgf.copy(value = it.value)
                } ?: mgf
        }
    }

    /**
     * Overlays the changed value and the error currently shown. Example: a fetched blank email
     * fails validation, but the learner has typed a@b, which cleared its error, so the merged
     * field shows a@b with no error.
     */
    private fun mergeProfileFields(vo: ProfileEditVo): List<ProfileFields> {
        if (changedProfileFields.isEmpty()) return vo.profileFields
        return vo.profileFields.map { pf ->
            changedProfileFields.find { cpf -> cpf.shortKey == pf.shortKey }
                ?.let {
                    pf.copy(value = it.value, errorMessage = shownError(pf))
                } ?: pf
        }
    }

    /** The error the screen shows for [field] (a failed save's), which a refetch keeps while the learner's value stays. */
    private fun shownError(field: ProfileFields) =
        profileDataStream.value?.profileFields?.find { it.shortKey == field.shortKey }?.errorMessage

    /**
     * Every pipeline publishes through here; the hash code in the log tells instances apart.
     */
    private fun publishProfileData(vo: ProfileEditVo) {
        Logger2.debug("Updating data ${this.hashCode()}")
        profileDataStream.onNext(vo)
    }

    /**
     * A null result is ignored, and a success without a URL puts an empty string into the PIC
     * fields.
     */
    private fun handleProfilePicResult(result: Result<UserProfilePicResponse>?) {
        if (result == null) return
        when (result) {
            is Result.Success -> {
                uploadPicState.onNext(UploadState.DONE)
                applyProfilePicUrl(result.data.url ?: "")
            }

            is Result.Error -> {
                Logger2.error(result.throwable)
                uploadPicState.onNext(UploadState.ERROR)
            }
        }
    }

    /**
     * Called on save success, on cancel and on a permission request.
     */
    fun markSubmitted() = submittedState.onNext(true)

    /**
     * switchMap means a newer FetchData, for example the one from onReady, abandons a fetch still
     * in flight.
     */
    private fun addFetchProfileAction(actions: Observable<ProfileEditCommand>) {
        actions
            .filter { it is ProfileEditCommand.FetchData }
            .doOnNext {
                fetchState.onNext(UploadState.IN_PROGRESS)
            }
            // A failed fetch is reported here and ends only that fetch, so a later FetchData reloads.
            .switchMap {
                // take(2) keeps at most two repository emissions per fetch; repository changes
                // after that are not seen until the next FetchData.
                fetchProfileData(it).take(2).doOnError { error ->
                    fetchState.onNext(UploadState.ERROR)
                    genericErrorConsumer.accept(error)
                }.onErrorResumeNext(Observable.empty())
            }
            .map {
                // A fetched profile that fails validation forces EDIT mode and blocks back, and
                // both are stored in saved state so getProfileMode and isBackPressAllowed return
                // them.
                var mode = it.profileMode
                val (isValid, validatedProfileEditVo) = validateProfile(it, resourceHelper, false)
                if (isValid.not()) {
                    mode = ProfileMode.EDIT
                    savedStateHandle["profileMode"] = mode
                    savedStateHandle["isBackPressAllowed"] = false
                    Logger2.debug("Changing profile mode to ProfileMode.EDIT in fetch call")
                }
                // Validation ran on the fetched values. The merge then overlays local edits by
                // shortKey, so a refetch does not discard unsaved input or the error shown for it.
                validatedProfileEditVo.copy(
                    profileFields = mergeProfileFields(validatedProfileEditVo),
                    profileMode = mode,
                    managerFields = mergeManagerFields(validatedProfileEditVo)
                )
            }
            .subscribe(
                {
                    // DONE is reported before the data is published.
                    fetchState.onNext(UploadState.DONE)
                    publishProfileData(it)
                },
                { error ->
                    fetchState.onNext(UploadState.ERROR)
                    genericErrorConsumer.accept(error)
                }
            ).addTo(disposables)
    }

    /**
     * Fields in VIEW state and a reselection of the same manager id are ignored. Otherwise the
     * passed field is changed in place, with its error cleared, and recorded in the change list by
     * shortKey.
     */
    fun updateManagerField(managerField: ManagerField, selectedManagerDetails: ManagerDetails) {

        if (managerField.viewType == ProfileViewState.VIEW) {
            return
        }

        if (managerField.value?.id == selectedManagerDetails.id) {
            return
        }

        Logger2.debug("Updating : Field : ${managerField.displayName} : Name : ${selectedManagerDetails.name} : Manager : ${selectedManagerDetails.username}")
        managerField.also {
            it.value = selectedManagerDetails
            it.errorMessage = ""
        }.also {
            changedManagerFields.indexOfFirst { f -> f.shortKey == it.shortKey }.let { posChanged ->
                if (posChanged > -1) {
                    changedManagerFields[posChanged] = it
                } else {
                    changedManagerFields.add(it)
                }
            }
        }
        // If the current profile has no field with this shortKey, the function returns without
        // publishing, but the change stays recorded and is merged on the next fetch.
        profileDataStream.value?.let {
            (it.managerFields).let { ml ->
                ml.indexOfFirst { mf -> mf.shortKey == managerField.shortKey }
                    .also { posFound ->
                        if (posFound < 0) return
                    }
                    .let { posFound ->
                        ml.toMutableList().let { list ->
                            list[posFound] = managerField.copy(value = selectedManagerDetails)
                            publishProfileData(it.copy(managerFields = list))
                        }
                    }
            }
        }
    }

    /**
     * Finds the field by shortKey whose value differs from text, with a second check on the string
     * form, and stores a copy of the passed field with the new value, no error and modified set.
     * The change is recorded before the display type is checked, so even unhandled types are
     * merged on the next fetch.
     */
    fun updateProfileField(text: CharSequence, updatedProfileFields: ProfileFields) {
        profileDataStream.value?.let { userProfileEditVo ->
            userProfileEditVo.profileFields.indexOfFirst {
                it.shortKey == updatedProfileFields.shortKey && it.value != text
            }
                .let { pos ->
                    if (pos < 0) return
                    if (userProfileEditVo.profileFields[pos].value == text.toString()) return
                    userProfileEditVo.profileFields.toMutableList()
                        .also { list ->
                            updatedProfileFields
                                .copy(value = text.toString(), errorMessage = "")
                                .also { ufield ->
                                    ufield.modified = true
                                    list[pos] = ufield
                                }
                                .also { ufield ->
                                    changedProfileFields.indexOfFirst { f -> ufield.shortKey == f.shortKey }
                                        .also { posChanged ->
                                            if (posChanged > -1) {
                                                changedProfileFields[posChanged] = ufield
                                            } else {
                                                changedProfileFields.add(ufield)
                                            }
                                        }
                                    // A dropdown choice is published so the screen redraws that
                                    // field.
                                    if (updatedProfileFields.displayType == "DROPDOWN") {
                                        publishProfileData(
                                            userProfileEditVo.copy(
                                                profileFields = list
                                            )
                                        )
                                    } else if (updatedProfileFields.displayType == "TEXT" || updatedProfileFields.displayType == "EMAIL") {
                                        // Text input updates the current value in place without re-emitting
                                        profileDataStream.value?.profileFields = list
                                    } else {
                                        // For other display types the shown list is left
                                        // unchanged.
                                        return
                                    }
                                }
                        }
                }
        }
    }

    /**
     * False when the flag is missing from saved state.
     */
    fun isForcedValidation(): Boolean {
        return savedStateHandle.get<Boolean>("viaForcedValidation") ?: false
    }

    /**
     * Order: always mark submitted. With no profile, go back. In VIEW_ONLY mode, discard edits and
     * go back. If the profile is invalid and back is blocked, publish the errors and stay. If back
     * is allowed, discard edits and reload in view mode. A valid profile with back blocked does
     * nothing.
     */
    fun onCancelClicked() {
        markSubmitted()
        val profileEditVo = profileDataStream.value
        if (profileEditVo == null) {
            navigationEvents.accept(AppNavEvent.GoBack())
            Logger2.debug("profileDataStream.value is null on cancelClicked")
            return
        }

        val backPressAllowed = isBackPressAllowed()
        Logger2.debug("isBackPressAllowed : $backPressAllowed")

        if (getProfileMode() == ProfileMode.VIEW_ONLY) {
            clearChangedFields()
            navigationEvents.accept(AppNavEvent.GoBack())
            Logger2.debug("VIEW_ONLY GO_BACK")
            return
        }

        val (hasAllValidField, validatedProfileEditVo) = validateProfile(profileEditVo, resourceHelper, false)
        Logger2.debug("hasAllValidField : $hasAllValidField")
        if (hasAllValidField.not() && backPressAllowed.not()) {
            publishProfileData(validatedProfileEditVo)
            return
        }

        if (backPressAllowed) {
            clearChangedFields()
            changeProfileMode(ProfileMode.VIEW_ONLY)
            Logger2.debug("changeProfileViewMode(ProfileMode.VIEW_ONLY)")
        }
    }

    /**
     * The change lists are cleared first so the refetch does not lay old edits back over the data,
     * and the mode is stored before FetchData is sent.
     */
    fun changeProfileMode(mode: ProfileMode) {
        clearChangedFields()
        savedStateHandle["profileMode"] = mode
        actionStream.onNext(ProfileEditCommand.FetchData(mode))
    }

    /**
     * Empty string when no source screen was passed.
     */
    override fun getFromScreen(): String {
        return savedStateHandle.get<String>("fromScreen") ?: ""
    }

    override fun getTrackingPageData(): Map<String, String> =
        mapOf(
            "stream" to "Readiness",
            "redirected_from" to getFromScreen()
        )

    /**
     * VIEW_ONLY when no mode has been stored.
     */
    fun getProfileMode(): ProfileMode {
        return savedStateHandle.get<ProfileMode>("profileMode") ?: ProfileMode.VIEW_ONLY
    }

    /**
     * Back is allowed unless a fetch or save has stored false.
     */
    fun isBackPressAllowed(): Boolean {
        return savedStateHandle.get<Boolean>("isBackPressAllowed") ?: true
    }

    fun isEditMode(): Boolean {
        return getProfileMode() == ProfileMode.EDIT
    }

    /**
     * Sends a new FetchData; the fetch pipeline's switchMap drops any earlier fetch still running.
     */
    override fun onReady() {
        super.onReady()
        fetchInitialData()
    }

    fun observePermissionResults(): Observable<List<PermissionChange>> = permissionResults

    fun fetchInitialData() {
        actionStream.onNext(ProfileEditCommand.FetchData(getProfileMode()))
    }

    /**
     * The Cancel it sends is the save pipeline's trigger, so a permission request first saves a
     * valid profile.
     */
    fun onPermissionRequested() {
        markSubmitted()
        actionStream.onNext(ProfileEditCommand.Cancel)
    }

    fun uploadProfilePic(file: File) {
        actionStream.onNext(ProfileEditCommand.UploadFile(file))
    }

    companion object {}

    /** The profile as the screen shows it (see [getProfileDataObservable]). */
    val profileData: Observable<ProfileEditVo>
        get() = getProfileDataObservable()

    /** The permission flow the screen keeps subscribed while it shows (see [turnOnPermissionClick]). */
    val navigationActions: Observable<Boolean>
        get() = turnOnPermissionClick()

    /** The save's progress: each step of it closes the keyboard. */
    val editState: Observable<UploadState>
        get() = saveState

    /** The screen the editor was opened from. */
    val screenName: String
        @JvmName("getRedirectedFromScreen") get() = getFromScreen()

    /**
     * Same effect as changeProfileMode.
     */
    fun changeMode(mode: ProfileMode) = changeProfileMode(mode)

    interface ViewModelFactory : BaseViewModelFactory<ProfileEditFragmentViewModel>

    override fun getTrackingPageName() =
        "learner_edit_profile_page"

}
