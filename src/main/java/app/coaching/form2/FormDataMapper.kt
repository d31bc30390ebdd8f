/*
 * Converts coaching-review data between the felix bean and network DTO models and the android
 * database entities and view objects, and builds the status strings shown for a review session.
 * Media goes both ways: felix Media to database Media for storage, and database Media to MediaDto
 * for the network. In both directions, null or empty child lists become null, and missing sizes or
 * part counts become 0. Form data flows from ScenarioData to the bean FormData, then into the
 * coaching FormData view object. Every function is top-level and keeps no state; only the text
 * builders read string resources through a Context.
 */
package app.coaching.form2

import android.content.Context
import app.util.toReviewerState
import app.util.toSessionState
import app.util.ensureHttpsPrefix
import app.util.DateTimeUtils.formatDateOrEmpty
import app.util.frequencyLabel
import app.util.getInitials
import app.util2.ResourceProvider
import com.caltavik.android.database.entities.coaching.activities.TargetRangeValue
import com.caltavik.android.database.entities.content.CustomSubtitle
import com.caltavik.android.database.entities.content.Media
import com.caltavik.android.database.entities.content.Transcription
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.database.enums.MediaType
import com.caltavik.android.database.enums.TimeDateUnitType
import com.caltavik.android.database.enums.convertToWelbeTraType
import com.caltavik.android.parser.dwo.coaching.session.ReviewerState
import com.caltavik.android.parser.dwo.coaching.session.SessionState
import com.caltavik.android.parser.dwo.module.base.CoachingSessionType
import com.caltavik.android.vos.AttachmentItem
import com.caltavik.android.vos.ExternalFileVo
import com.caltavik.core.ui.R
import com.caltavik.felix.beans.enity.PassingCutoff
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enity.form.ScenarioData
import com.caltavik.felix.beans.enity.form.canEditReview
import com.caltavik.felix.beans.enity.form.certificationCutOff
import com.caltavik.felix.beans.enity.form.entityName
import com.caltavik.felix.beans.enity.form.totalMaxScore
import com.caltavik.felix.beans.enity.form.totalScore
import com.caltavik.felix.beans.enums.FormMode
import com.caltavik.felix.beans.media.VoiceOverDataMap
import com.caltavik.felix.beans.network.dtos.SubtitleDto
import com.caltavik.felix.beans.network.dtos.TranscriptionDto
import com.caltavik.felix.beans.network.dtos.VoiceOverDataMapDto
import com.caltavik.felix.beans.user.getDisplayName
import java.util.Date

/**
 * A null type becomes UNKNOWN. Otherwise the database enum is looked up by the bean constant's
 * name, so both enums must use the same constant names for values to carry across.
 */
fun com.caltavik.felix.beans.enums.EntityType?.toEntityType() = if(this == null) com.caltavik.android.database.enums.EntityType.UNKNOWN
        else com.caltavik.android.database.enums.EntityType.from(this.name)

/**
 * Field-by-field copy into the database entity; `type` is stored as the type's `id`. A null size
 * or contentParts becomes 0, and contentParts and contentPartsInMillis are narrowed with toInt().
 * Subtitle and transcription lists are not passed here.
 */
fun com.caltavik.felix.database.media.Media.toMedia() : Media {
    return Media(
        id = this.id,
        type = this.type.id,
        title = this.title,
        size = this.size ?: 0,
        contentParts = this.contentParts?.toInt() ?: 0,
        parentMediaId = this.parentMediaId,
        originalPath = this.originalPath,
        processedPath = this.processedPath,
        processedPathMid = this.processedPathMid,
        processedPathHigh = this.processedPathHigh,
        processedPathMap = this.processedPathMap,
        albumMedia = this.albumMedia,
        mp3Path = this.mp3Path,
        streamPath = this.streamPath,
        encodingMediaId = this.encodingMediaId,
        transcodingSource = this.transcodingSource,
        contentPartsInMillis = this.contentPartsInMillis?.toInt(),
        mp4Path = this.mp4Path,
        mp4PathList = this.mp4PathList,
        thumbPath = this.thumbPath,
        hlsPath = this.hlsPath,
        docUrl = this.docUrl,
        docThumbUrl = this.docThumbUrl,
        localPath = this.localPath,
        htmlsrc = this.htmlsrc,
        webUrl = this.webUrl,
        thumb = this.thumb,
        archiveType = this.archiveType,
        cmi = this.cmi,
        isScormEngine = this.isScormEngine,
        previewUrl = this.previewUrl,
        embedUrl = this.embedUrl,
        voiceOverData = this.voiceOverData.toVoiceOverDataMaps(),
        vttSubtitlePath = this.vttSubtitlePath

    )
}

/**
 * Reverse copy toward the network DTO: contentParts and contentPartsInMillis are widened to Long.
 * Voice-over, subtitle and transcription lists go through the list converters below, so an empty
 * list is sent as null rather than as an empty array.
 */
fun Media.toMediaDto() : com.caltavik.felix.beans.network.dtos.MediaDto {
    val obj = com.caltavik.felix.beans.network.dtos.MediaDto(
        id = this.id,
        type = this.type,
        title = this.title,
        size = this.size,
        contentParts = this.contentParts.toLong(),
        parentMediaId = this.parentMediaId,
        originalPath = this.originalPath,
        processedPath = this.processedPath,
        processedPathMid = this.processedPathMid,
        processedPathHigh = this.processedPathHigh,
        processedPathMap = this.processedPathMap,
        albumMedia = this.albumMedia,
        mp3Path = this.mp3Path,
        streamPath = this.streamPath,
        encodingMediaId = this.encodingMediaId,
        transcodingSource = this.transcodingSource,
        contentPartsInMillis = this.contentPartsInMillis?.toLong(),
        mp4Path = this.mp4Path,
        mp4PathList = this.mp4PathList,
        thumbPath = this.thumbPath,
        hlsPath =  this.hlsPath,
        docUrl = this.docUrl,
        docThumbUrl = this.docThumbUrl,
        localPath = this.localPath,
        htmlsrc = this.htmlsrc,
        webUrl = this.webUrl,
        thumb = this.thumb,
        archiveType = this.archiveType,
        cmi = this.cmi,
        isScormEngine = this.isScormEngine,
        previewUrl = this.previewUrl,
        embedUrl = this.embedUrl,
        voiceOverData = this.voiceOverData.toVoiceOverDataMapDtos(),
        vttSubtitlePath = this.vttSubtitlePath,
        customSubtitleList = this.customSubtitleList.toSubtitleDtos(),
        transcriptionList = this.transcriptionList.toTranscriptionDtos()
    )
    return obj
}

/**
 * Null maps to NONE; any other value is matched by constant name.
 */
fun com.caltavik.felix.beans.enums.MediaType?.toMediaType() = if(this == null) MediaType.NONE
else MediaType.from(this.name)

/**
 * Builds FormData from constructor arguments given by position, so their order must follow the
 * FormData constructor. mediaList is passed in two slots and two slots get fresh empty lists. The
 * entity version falls back to 0, and the latest session to -1 when the reviewer summary or its
 * value is missing.
 */
fun ScenarioData.toFormData() = FormData(
        this.learner,
        this.reviewer,
        this.entityActivityDetailsVo,
        this.entityLearnerSummary,
        this.reviewerLearnerSummary,
        this.mediaList,
        listOf(),
        this.entityActivityDetailsVo?.entityVersion ?: 0,
        this.reviewerLearnerSummary?.coachingLatestSession ?: -1,
        listOf(),
        this.mediaList,
        this.reviewerFormSubmissionMeta
)

/**
 * Null in gives null out; the numeric value is kept and the unit is mapped by enum name through
 * toTimeDateUnitType.
 */
fun com.caltavik.felix.beans.enity.TargetRangeValue?.toTargetRangeValue() : TargetRangeValue? {
    return if(this == null) null else
        TargetRangeValue(this.value, this.unitType.toTimeDateUnitType())
}

fun com.caltavik.felix.beans.enums.TimeDateUnitType.toTimeDateUnitType(): TimeDateUnitType {
    return TimeDateUnitType.from(this.name)
}

/**
 * Both null and empty input give null, not an empty list. Each attachment keeps id and title, maps
 * its type by name, and defaults a missing size or contentParts to 0.
 */
fun List<com.caltavik.felix.database.media.Media>?.toAttachmentItems(): List<AttachmentItem>? {
    return if(this.isNullOrEmpty()) null else
        this.map {
            AttachmentItem(id = it.id,
                type = it.type.toMediaType(),
                title = it.title,
                size = it.size ?: 0,
                contentParts = it.contentParts?.toInt() ?: 0
            )
        }
}

/**
 * A null receiver gives null. Missing reviewer and learner ids become "" in the section builder.
 * The overall section title falls back to the literal "Overall feedback" when no resourceProvider
 * is given. Defaults when data is absent are SINGLE for the session type, NOT_STARTED for the
 * session state, true for showOverallScore and false for isCompleted.
 */
fun FormData?.toCoachingFormData(formMode: FormMode, resourceProvider: ResourceProvider? = null, isOfflineMode: Boolean = false): com.caltavik.android.vos.coaching.FormData? =
    if(this == null) null else {
        // Inside this block, unqualified names such as learner, sections and reviewDocs, and the
        // calls totalScore and canEditReview, resolve against the source FormData.
        with(this) {
            // Timestamps from the reviewer summary are treated as seconds: a positive value is
            // multiplied by 1000 and wrapped in a Date. For example, scheduledOn = 5 becomes
            // Date(5000). Zero or negative values give null, so an unset time shows as missing
            // rather than as the epoch.
            com.caltavik.android.vos.coaching.FormData(
                "",
                formSections = toSectionVos(formMode = formMode, reviewerId = reviewer?.id ?: "", readOnly = false,
                    learnerId = learner?.id ?: "", count = sessionNumber,
                    overAllSectionName = resourceProvider?.getString(R.string.overall_feedback) ?: "Overall feedback"),
                learnerName = learner?.getDisplayName().orEmpty(),
                learnerUserName = learner?.username,
                learnerEmail = learner?.email,
                learnerInitials = getInitials(learner?.getDisplayName()),
                learnerPic = learner?.pic.orEmpty(),
                learnerId = learner?.id.orEmpty(),
                sessionNumber = sessionNumber,
                formState = reviewerLearnerSummary?.reviewerState?.toReviewerState(),
                reviewerName = reviewer?.displayName.orEmpty(),
                scheduledOn = reviewerLearnerSummary?.scheduledOn?.takeIf { it>0 }?.times(1000)?.let{ Date(it) },
                reviewedOn = reviewerLearnerSummary?.reviewedOn?.takeIf { it > 0 }?.times(1000)?.let{ Date(it) },
                reviewerSettings = entityActivityDetailsVo?.reviewerSettings?.toReviewerSettings(),
                null,
                targetScore = certificationCutOff(),
                passingCutOff = entityActivityDetailsVo?.passingCutoff?.score,
                durationInMin = reviewerLearnerSummary?.reviewDuration?.toInt(),
                reviewerId = reviewer?.id.orEmpty(),
                entityId = entityActivityDetailsVo?.entityId,
                entityVersion = entityActivityDetailsVo?.entityVersion,
                entityDescription = entityActivityDetailsVo?.desc,
                totalScore = totalScore(formMode),
                maxScore = totalMaxScore(formMode),
                isEvalType = null,
                completionCriteria = entityActivityDetailsVo?.completionCriteria?.toCompletionCriteria(),
                learnerApproval = reviewerLearnerSummary?.learnerApproval?.toLearnerApproval(),
                freeze = entityLearnerSummary?.freeze,
                canEdit = canEditReview(),
                completionTitle = entityName(),
                entityState = reviewerLearnerSummary?.entityState?.toDbEntityState(),
                scheduledFrom = reviewerLearnerSummary?.scheduledFrom?.takeIf { it>0 }?.times(1000)?.let{ Date(it) },
                minMaxAwardedCoins = null,
                reviewerIndex = reviewerLearnerSummary?.reviewerIndex,
                allowLearnerApproval = entityActivityDetailsVo?.allowLearnerApprove,
                coachingSessionType = entityActivityDetailsVo?.coachingSessionsType?.
                toCoachingSessionType() ?: CoachingSessionType.SINGLE,
                isCompleted = entityLearnerSummary?.certificateAvailable ?: false,
                certificateLink = entityLearnerSummary?.certificateUrl,
                lastCompletedSession = reviewerLearnerSummary?.lastCompletedSession ?: 0,
                targetLength = entityActivityDetailsVo?.targetLength ?: 0,
                targetMinimumRangeLow = entityActivityDetailsVo?.targetRangeLow?.toTargetRangeValue(),
                targetMinimumRangeHigh = entityActivityDetailsVo?.targetRangeHigh?.toTargetRangeValue(),
                reviewDocs = toReviewDocs(reviewDocs),
                showOverallScore = entityActivityDetailsVo?.showOverallScoreToLearner ?: true,
                sessionState = entityLearnerSummary?.sessionState?.toSessionState() ?: SessionState.NOT_STARTED,
                lastCompletedSessionMetaInfoList = listOf(),
                false,
                sectionsCount = sections.size,
                closedOn = reviewerLearnerSummary?.closedOn?.takeIf { it > 0 }?.times(1000)?.let{ Date(it) },
                entityType = entityActivityDetailsVo?.type?.toEntityType() ?: com.caltavik.android.database.enums.EntityType.UNKNOWN,
                scenario = reviewerLearnerSummary?.agenda.orEmpty(),
            ).also { formData ->
                resourceProvider?.let {
                    // sessionFrequency is set only after construction and only when a
                    // resourceProvider exists; otherwise it keeps whatever the view object starts
                    // with. `this` here is still the source bean FormData, not the new view
                    // object.
                    formData.sessionFrequency = frequencyLabel(it, this)
                }
            }
        }
    }

/**
 * Both null and empty input give null; each subtitle keeps only its path and language.
 */
fun List<CustomSubtitle>?.toSubtitleDtos(): List<SubtitleDto>?{
    return if(this.isNullOrEmpty()) null else
        this.map { subtitle -> SubtitleDto(subtitle.path, subtitle.language) }
}

/**
 * Both null and empty input give null; each transcription keeps only its path and type.
 */
fun List<Transcription>?.toTranscriptionDtos(): List<TranscriptionDto>? {
    return if (this.isNullOrEmpty()) null else
        this.map { entity -> TranscriptionDto(entity.path, entity.type) }
}

/**
 * Both null and empty input give null; position is widened to Long and slideNum is copied as is.
 */
fun List<VoiceOverDataMap>?.toVoiceOverDataMaps(): List<com.caltavik.android.database.entities.content.VoiceOverDataMap>? {
    return if(this.isNullOrEmpty()) null else
        this.map { dto -> com.caltavik.android.database.entities.content.VoiceOverDataMap(
        position = dto.position.toLong(), slideNum = dto.slideNum
    ) }
}

/**
 * Both null and empty input give null. Position is narrowed with toInt(), which keeps only the low
 * 32 bits of a value outside the Int range.
 */
fun List<com.caltavik.android.database.entities.content.VoiceOverDataMap>?.toVoiceOverDataMapDtos(): List<VoiceOverDataMapDto>? {
    return if(this.isNullOrEmpty()) null else
        this.map { dto -> VoiceOverDataMapDto(
        position = dto.position.toInt(), slideNum = dto.slideNum
    ) }
}

/**
 * Picks the first non-null path for the media kind and passes each through ensureHttpsPrefix,
 * ending in "" when nothing is set. Audio tries processedPath, then mp3Path, then originalPath;
 * video tries processedPath, mp4Path, originalPath; any other kind tries processedPath, then
 * originalPath. For example, audio with no processedPath but an mp3Path resolves to that mp3Path.
 */
fun toDownloadFileVo(media: com.caltavik.felix.database.media.Media): ExternalFileVo {
    // The type goes felix MediaType, then database MediaType (by name, with null becoming NONE),
    // then WelbeTraType. The result is used for filetype, for displaytype and for choosing the
    // path.
    val welbeTraType = media.type.toMediaType().convertToWelbeTraType()
    val downloadFilePath = when(welbeTraType) {
        WelbeTraType.AUDIO -> media.processedPath?.ensureHttpsPrefix() ?: media.mp3Path?.ensureHttpsPrefix()
        ?: media.originalPath?.ensureHttpsPrefix().orEmpty()
        WelbeTraType.VIDEO -> media.processedPath?.ensureHttpsPrefix() ?: media.mp4Path?.ensureHttpsPrefix()
        ?: media.originalPath?.ensureHttpsPrefix().orEmpty()
        else -> media.processedPath?.ensureHttpsPrefix() ?: media.originalPath?.ensureHttpsPrefix().orEmpty()
    }
    // Unlike toExternalFileVo, this one carries mp4PathList and the locally downloaded path along.
    return ExternalFileVo(
        id = media.id,
        filepath = downloadFilePath,
        filetype = welbeTraType,
        displaytype = welbeTraType,
        title = media.title,
        mp4PathList = media.mp4PathList,
        downloadedPath = media.downloadedUrlPath
    ).let {
        when (welbeTraType) {
            // TEXT media uses its title as the id.
            WelbeTraType.TEXT -> it.copy(id = media.title)
            else -> it
        }
    }
}

/**
 * Works from the stored entity, whose type value is resolved with MediaType.from. Only
 * processedPath and originalPath are tried, and downloadedPath is always null, so the result
 * always points at the remote file.
 */
fun toExternalFileVo(media: Media): ExternalFileVo {
    val welbeTraType = MediaType.from(media.type).convertToWelbeTraType()
    return ExternalFileVo(
        id = media.id,
        filepath = media.processedPath?.ensureHttpsPrefix() ?: media.originalPath?.ensureHttpsPrefix() ?: "",
        filetype = welbeTraType,
        displaytype = welbeTraType,
        title = media.title.orEmpty(),
        downloadedPath = null
    ).let {
        when (welbeTraType) {
            // Here the title is read with orEmpty(), so a TEXT item with no title gets "" as its
            // id.
            WelbeTraType.TEXT -> it.copy(id = media.title.orEmpty())
            else -> it
        }
    }
}

/**
 * The checks run in a fixed order, and the first match wins. For example, a session in RESET whose
 * reviewer state is REVIEWER_REDO still shows the admin-reset text. A REVIEWER_REDO found in the
 * reviewer summary is checked before the session state. When neither summary gives a matching
 * state, the result is the empty string resource.
 */
fun getSessionStatusText(formData: FormData, selfUserId: String, scheduledOn: Date?, context: Context): String {
    return when {
        formData.entityLearnerSummary?.sessionState?.toSessionState() == SessionState.RESET -> {
            context.getString(R.string.admin_reset)
        }
        formData.reviewerLearnerSummary?.reviewerState?.toReviewerState() == ReviewerState.REVIEWER_REDO -> {
            getReviewerRedoText(context, formData, selfUserId, scheduledOn)
        }
        else -> when(formData.entityLearnerSummary?.sessionState?.toSessionState()) {
            SessionState.REVIEWER_REDO -> getReviewerRedoText(context, formData, selfUserId, scheduledOn)
            SessionState.MACHINE_REDO -> getMachineRedoText(context, formData, scheduledOn)
            else -> context.getString(R.string.empty)
        }
    }
}
/**
 * A missing learner gives an empty name, and a null scheduledOn is formatted to an empty date, so
 * the template still receives all of its arguments.
 */
fun getMachineRedoText(context: Context, formData: FormData, scheduledOn: Date?) : String {
    val learnerName = formData.learner?.getDisplayName().orEmpty()
    val formattedDateOrEmpty = formatDateOrEmpty(scheduledOn)
    return context.getString(com.caltavik.review.R.string.machine_redo_reviewer, learnerName, formattedDateOrEmpty)
}

/**
 * A null receiver and a disabled cutoff both give the empty string resource. An enabled cutoff
 * with a null score is shown as "0".
 */
fun PassingCutoff?.getPassingCutoffText(context: Context): String {
    val cutoffText = this?.let {
        if (!it.enabled)
            context.getString(R.string.empty)
        else
            context.getString(com.caltavik.review.R.string.mission_review_score, (it.score ?: 0).toString())
    }
    // The elvis covers the null-receiver case, where the let block never runs.
    return cutoffText ?: context.getString(R.string.empty)
}

/**
 * When the caller is the reviewer, the localized "you" string replaces the reviewer's name. With
 * no reviewer, the id comparison fails and the name becomes "". For example, selfUserId "u1" and
 * reviewer id "u1" give "you"; reviewer id "u2" gives u2's display name.
 */
fun getReviewerRedoText(context: Context, formData: FormData, selfUserId: String, scheduledOn: Date?) : String {
    val reviewerName = if (selfUserId == formData.reviewer?.id) context.getString(R.string.you)
    else formData.reviewer?.getDisplayName().orEmpty()
    val learnerName = formData.learner?.getDisplayName().orEmpty()
    val formattedDateOrEmpty = formatDateOrEmpty(scheduledOn)
    return context.getString(com.caltavik.review.R.string.reviewer_redo_reviewer, reviewerName, learnerName, formattedDateOrEmpty)
}
