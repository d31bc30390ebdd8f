/*
 * Turns one certificate, picked by rule and certificate ids from the saved state, into a list of
 * screen rows and offers sharing and downloading of it. Loading collects the model's certificate
 * stream, caches each value in `certificate` and rebuilds the whole row list, which is emitted as
 * a single `PagingData` page on `certificateRows`. The row builders all append to one shared list
 * in a fixed order: media, description, then criteria and validity, or a timeline. Share,
 * download, name and expand all read the cached certificate, so they only have data after the
 * first emission.
 */
package com.caltavik.android.modules.certificate.detail

import android.Manifest
import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.error.state.DeeplinkUrlBuilder
import app.error.state.createReplayFlow
import app.session.DirectoryPrefs
import app.util.DateTimeUtils
import app.util.DocumentTreePicker
import app.util.LogUtils
import app.util.boldText
import app.util.colorText
import app.util.getCalendarField
import app.util.htmlText
import app.util.isAndroid10OrLater
import app.util.openUrl
import app.util.toDisplayString
import app.util2.LogModule
import app.util2.ResourceProvider
import certification.rows.CertificateValidityRow
import certification.rows.CriteriaErrorRow
import certification.rows.CriteriaHeaderRow
import certification.rows.CriteriaItemRow
import certification.rows.CriteriaLoadingRow
import certification.rows.CtsRow
import certification.rows.DescriptionRow
import certification.rows.MoreItemsRow
import certification.rows.PreviewImageRow
import certification.rows.TextRow
import certification.rows.TitleSummaryRow
import certification.rows.hasWatermark
import certification.rows.scoreText
import certification.rows.statusText
import certification.rows.watermarkDrawable
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.core.ui.R as CoreR
import com.caltavik.felix.beans.certification.CertificationStatus
import com.caltavik.felix.beans.certification.CertificationValidityType
import com.caltavik.felix.beans.certification.watermarkType
import com.caltavik.felix.readiness.beans.program.CertificationDetails
import com.caltavik.felix.readiness.models.CertificationModel
import com.caltavik.program.R
import factory.BaseViewModelFactory
import com.caltavik.downloader.model.DownloadRequestBuilder
import downloader.MTDownloader
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.core.Observable
import ui.state2.UiState
import java.util.Date

class CertificateDetailFragmentViewModel(
  private val handle: SavedStateHandle,
  private val certificationModel: CertificationModel,
  private val mtDownloader: MTDownloader,
  private val resourceHelper: ResourceProvider,
  private val deeplinkCreator: DeeplinkUrlBuilder,
  private val downloadPreferences: DirectoryPrefs,
) : BaseNavigatorViewModel() {

  /**
   * Read once on first use; a missing "rule_id" argument becomes an empty string rather than null.
   */
  private val ruleId: String by lazy {
    handle.get<String>("rule_id") ?: ""
  }

  /**
   * Same fallback as `ruleId`: an absent "certificate_id" yields an empty string.
   */
  private val certificateId: String by lazy {
    handle.get<String>("certificate_id") ?: ""
  }

  /**
   * Latest value from the model stream; stays null until the first emission.
   */
  private var certificate: CertificationDetails.Certificate? = null
  /**
   * Rows reach the UI only through this flow, exposed by `getCertificateRowsFlow`.
   */
  private val certificateRows: MutableSharedFlow<PagingData<RecyclerRowItem<String>>> = createReplayFlow()
  private var loadJob: Job? = null
  /**
   * Once set by `expandCriteria` it is never reset, so every later rebuild keeps showing the full
   * criteria list.
   */
  private var criteriaExpanded: Boolean = false

  init {
    loadCertificate()
  }

  fun loadCertificate() {
    // Cancelling the earlier job keeps a reload from leaving two collectors writing to the same
    // cache and flow.
    loadJob?.cancel()
    loadJob = viewModelScope.launch {
      // The loader is shown only when the view state is something other than `Idle`.
      if (viewStateLiveData.value != UiState.Idle) {
        LogUtils.logWithStack(
          LogModule.CERTIFICATE.name,
          "Fetching certificate details - Show Loader"
        )
        showLoading()
      }
      // `collectLatest` cancels the unfinished handling of an older value when a newer certificate
      // arrives, so only the newest rows are emitted.
      certificationModel.certificateWithCriteria(ruleId, certificateId).collectLatest {
        LogUtils.logWithStack(
          LogModule.CERTIFICATE.name,
          "Certificate details - ruleID : $ruleId certificateID: $certificateId"
        )
        certificate = it
        emitCertificateRows(it)
      }
    }
  }

  /**
   * Every call emits a new single-page list that replaces what the adapter shows.
   */
  private suspend fun emitCertificateRows(certificateDetail: CertificationDetails.Certificate) {
    val rows = buildCertificateRows(certificateDetail)
    certificateRows.emit(PagingData.from(rows))
  }

  /**
   * An AVAILABLE certificate gets its criteria and validity straight after the description. Any
   * other status gets the timeline first, and criteria plus validity only when
   * `showRecertificationCriteria()` is true, preceded by a `CtsRow`.
   */
  fun buildCertificateRows(certificateDetail: CertificationDetails.Certificate):
    ArrayList<RecyclerRowItem<String>> {
    val rows = arrayListOf<RecyclerRowItem<String>>()
    addMediaRow(certificateDetail, rows)
    addDescriptionRow(certificateDetail, rows)
    if (certificateDetail.userStatus == CertificationStatus.AVAILABLE) {
      addCriteriaRows(
        resourceHelper.getString(R.string.criteria),
        certificateDetail,
        rows
      )
      addValidityRow(certificateDetail, rows)
    } else {
      addTimelineRows(certificateDetail, rows)
      if (certificateDetail.showRecertificationCriteria()) {
        rows.add(CtsRow())
        addCriteriaRows(
          resourceHelper.getString(R.string.recertification_criteria),
          certificateDetail,
          rows
        )
        addValidityRow(certificateDetail, rows)
      }
    }
    return rows
  }

  private fun addMediaRow(
    certificate: CertificationDetails.Certificate,
    rows: ArrayList<RecyclerRowItem<String>>
  ) {
    val certificateMediaUrl = certificate.certificateMediaUrl
    // A null or blank media URL adds no preview row at all.
    if (!certificateMediaUrl.isNullOrBlank()) {
      // The watermark follows the user's status, so one image URL can be shown with or without an
      // overlay.
      val watermarkType = certificate.userStatus.watermarkType
      rows.add(
        PreviewImageRow(
          url = certificateMediaUrl,
          hasWatermark = watermarkType.hasWatermark(),
          watermarkDrawable = watermarkType.watermarkDrawable()
        )
      )
    }
  }

  private fun addDescriptionRow(
    certificate: CertificationDetails.Certificate,
    rows: ArrayList<RecyclerRowItem<String>>
  ) {
    // The `!!` relies on the blank check just above, which has already ruled out null.
    if (!certificate.description.isNullOrBlank()) {
      rows.add(DescriptionRow(certificate.description!!))
    }
  }

  private fun addValidityRow(
    certificate: CertificationDetails.Certificate,
    rows: ArrayList<RecyclerRowItem<String>>
  ) {
    // No validity object means no row; a validity type outside the three handled cases also adds
    // nothing.
    val validity = certificate.validity ?: return
    when (validity.validityType) {
      CertificationValidityType.ALWAYS_VALID -> {
        rows.add(CertificateValidityRow(resourceHelper.getString(R.string.always_valid)))
      }
      CertificationValidityType.RELATIVE -> {
        // A relative expiry is shown only when it is present and `canShow()` approves it.
        if (validity.relativeExpiryTime != null && validity.relativeExpiryTime!!.canShow()) {
          rows.add(CertificateValidityRow(validity.relativeExpiryTime!!.toDisplayString(resourceHelper)))
        }
      }
      CertificationValidityType.ABSOLUTE -> {
        validity.absoluteExpiryTime?.let {
          rows.add(
            CertificateValidityRow(
              DateTimeUtils.formatDateOrEmpty(
                Date(it.toLong()),
                "MMM dd, yyyy"
              )
            )
          )
        }
      }
      else -> {}
    }
  }

  private fun addCriteriaRows(
    title: String,
    certificateDetails: CertificationDetails.Certificate,
    rows: ArrayList<RecyclerRowItem<String>>
  ) {
    // The header is added first, even when the rules are still loading or failed.
    rows.add(CriteriaHeaderRow(title))
    when (val criteria = certificateDetails.ruleWrapper) {
      is CertificationDetails.RuleWrapper.RuleData -> {
        val maxDisplayItem = 4
        // Only the first few conditions are shown until the list is expanded
        val conditions = if (criteriaExpanded) {
          criteria.conditions
        } else {
          criteria.conditions.take(maxDisplayItem)
        }
        conditions.forEach {
          when (it) {
            is CertificationDetails.ModuleStatusRuleCondition -> {
              rows.add(
                CriteriaItemRow(
                  moduleId = it.module.id,
                  type = EntityType.from(it.module.type.value),
                  text = resourceHelper.getFormattedString(
                    R.string.criteria_status_on,
                    boldText(it.module.name),
                    it.statusText(resourceHelper)
                  )
                )
              )
            }
            is CertificationDetails.ModuleScoreRuleCondition -> {
              rows.add(
                CriteriaItemRow(
                  moduleId = it.module.id,
                  type = EntityType.from(it.module.type.value),
                  text = it.scoreText(resourceHelper)
                )
              )
            }
          }
        }
        // Example: 6 conditions collapsed show 4 items and "and 2 more". With 3 conditions this is
        // -1, and when expanded the check below fails, so no extra row is added in either case.
        val size = criteria.conditions.size - maxDisplayItem
        if (size > 0 && !criteriaExpanded) {
          rows.add(MoreItemsRow(resourceHelper.getFormattedString(R.string.and_count_more, size)))
        }
      }
      is CertificationDetails.RuleWrapper.RuleError -> rows.add(CriteriaErrorRow())
      CertificationDetails.RuleWrapper.RuleLoading -> rows.add(CriteriaLoadingRow())
    }
  }

  private fun addTimelineRows(
    certificate: CertificationDetails.Certificate,
    rows: ArrayList<RecyclerRowItem<String>>
  ) {
    // Each timeline entry's row id is its list index as a string, so ids stay unique within one
    // build.
    certificate.timeline.forEachIndexed { index, timeline ->
      when (timeline) {
        is CertificationDetails.Timeline.Awarded -> {
          rows.add(
            TextRow(
              id = index.toString(),
              iconRes = R.drawable.program_certificate,
              text = htmlText(
                "${resourceHelper.getString(R.string.certificate_awarded_on)} ${
                boldText(
                  DateTimeUtils.formatDateOrEmpty(
                    Date(timeline.date),
                    "MMM dd, yyyy"
                  )
                )
                }"
              )
            )
          )
        }
        is CertificationDetails.Timeline.CertificateExpire -> {
          val date = Date(timeline.date)
          // An expiry date already in the past is shown in red as expired; a current or future
          // date is shown in orange as expiring.
          val value = if (Date().after(date)) {
            resourceHelper.colorText(
              CoreR.color.wrong_red,
              resourceHelper.getFormattedString(
                R.string.certificate_expired_on,
                ""
              )
            )
          } else {
            resourceHelper.colorText(
              CoreR.color.orange,
              resourceHelper.getString(R.string.certificate_expiring_on)
            )
          }
          rows.add(
            TextRow(
              id = index.toString(),
              iconRes = R.drawable.certificate_expiring_on,
              text = htmlText(
                "${value} ${
                boldText(
                  DateTimeUtils.formatDateOrEmpty(
                    date,
                    "MMM dd, yyyy"
                  )
                )
                }"
              )
            )
          )
        }
        is CertificationDetails.Timeline.RecertificationPeriodEnd -> {
          rows.add(
            TextRow(
              id = index.toString(),
              iconRes = R.drawable.ic_close_bold,
              text = htmlText(
                "${resourceHelper.getString(R.string.recertification_period_ends)} ${
                boldText(
                  DateTimeUtils.formatDateOrEmpty(
                    Date(timeline.date),
                    "MMM dd, yyyy"
                  )
                )
                }"
              )
            )
          )
        }
        is CertificationDetails.Timeline.RecertificationPeriodStarted -> {
          rows.add(
            TextRow(
              id = index.toString(),
              iconRes = CoreR.drawable.ic_refreshing,
              text = htmlText(
                "${resourceHelper.getString(R.string.recertification_started_on)} ${
                boldText(
                  DateTimeUtils.formatDateOrEmpty(
                    Date(timeline.date),
                    "MMM dd, yyyy"
                  )
                )
                }"
              )
            )
          )
        }
        is CertificationDetails.Timeline.Validity -> {
          // A missing validity date is shown as "always valid" instead of a formatted date.
          val date = timeline.date?.let {
            boldText(
              DateTimeUtils.formatDateOrEmpty(Date(it), "MMM dd, yyyy")
            )
          } ?: boldText(resourceHelper.getString(R.string.always_valid))
          rows.add(
            TextRow(
              id = index.toString(),
              iconRes = R.drawable.calandar_schedule,
              text = htmlText("${resourceHelper.getString(R.string.valid_till)} $date")
            )
          )
        }
      }
      // Called for every entry, whatever its type.
      addTimelineDivider(index, rows, certificate.timeline.size)
    }
  }

  private fun addTimelineDivider(index: Int, rows: ArrayList<RecyclerRowItem<String>>, size: Int) {
    // Dividers go only between entries: for 3 entries, after indexes 0 and 1, never after the
    // last.
    if (index < size - 1) {
      rows.add(TitleSummaryRow(index.toString()))
    }
  }

  fun getCertificateRowsFlow(): Flow<PagingData<RecyclerRowItem<String>>> {
    return certificateRows
  }

  fun getCertificateName(): String {
    // Empty until the first certificate has loaded.
    return certificate?.name ?: ""
  }

  fun shareCertificate(activity: Activity) {
    val certificate = this.certificate
    // Each value is taken from a possibly null certificate date, so sharing before a load sends
    // null fields to the link builder.
    val awardedMonth = getCalendarField(certificate?.awardedDate, 2)
    val awardedYear = getCalendarField(certificate?.awardedDate, 1)
    val expiryMonth = getCalendarField(certificate?.expirationDate, 2)
    val expiryYear = getCalendarField(certificate?.expirationDate, 1)
    openUrl(
      activity,
      deeplinkCreator.buildCertificationShareUri(
        name = certificate?.name,
        issueMonth = awardedMonth,
        issueYear = awardedYear,
        expirationMonth = expiryMonth,
        expirationYear = expiryYear,
        certUrl = certificate?.certificateMediaUrl,
        certId = certificate?.id
      )
    )
  }

  fun canShareCertificate(): Boolean {
    // False when nothing has loaded or the status does not allow sharing.
    return certificate?.userStatus?.canShareCertificate() == true
  }

  fun downloadCertificate(fragment: Fragment): Observable<Boolean> {
    return DocumentTreePicker.requestDirectoryWithPermissions(
      fragment,
      downloadPreferences.getDirectoryUri(),
      listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    ) {
      downloadPreferences.setDirectoryUri(it)
    }.filter { it }.map {
      val cert = certificate
      if (cert != null) {
        // On Android 10 and later the stored directory URI is the target; older versions use the
        // provider's download directory.
        val path = if (isAndroid10OrLater()) {
          downloadPreferences.getDirectoryUri()
        } else {
          resourceHelper.getDownloadDirectory(false)
        }
        DownloadRequestBuilder(
          cert.certificateMediaUrl ?: "",
          resourceHelper.getDownloadDirectory(true),
          cert.name,
          false,
          0L,
          path
        )
          .build().apply {
            // The request takes the certificate id before it is queued, so the queued download
            // carries that id.
            id = cert.id
            mtDownloader.enqueue(this)
          }
        true
      } else {
        // Emitted when the permission flow succeeded but no certificate had loaded yet.
        false
      }
    }
  }

  /** [downloadCertificate] for the sheet's RxJava 2 clicks: its results, and its end, as a stream of that kind. */
  fun downloadCertificate2(fragment: Fragment): io.reactivex.Observable<Boolean> =
    io.reactivex.Observable.create { emitter ->
      val request = downloadCertificate(fragment).subscribe({ emitter.onNext(it) }, { emitter.onError(it) }, { emitter.onComplete() })
      // Disposing the outer stream also disposes the inner subscription, which stops the
      // permission and download chain.
      emitter.setCancellable { request.dispose() }
    }

  override fun getFromScreen(): String = handle.get<String>("fromScreen") ?: ""

  fun expandCriteria() {
    // The flag is set before the rebuild so the new rows include every condition.
    criteriaExpanded = true
    viewModelScope.launch {
      // Nothing is emitted if no certificate has loaded; the next stream value will then be built
      // expanded.
      certificate?.let {
        emitCertificateRows(it)
      }
    }
  }

  override fun getTrackingPageData(): Map<String, String> {
    // Tracking reports only the screen the user came from, under "redirected_from".
    return mapOf(
      "redirected_from" to getFromScreen()
    )
  }

  override fun getTrackingPageName(): String = "do_not_track_me"

  interface Factory : BaseViewModelFactory<CertificateDetailFragmentViewModel>
}
