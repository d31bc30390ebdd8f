package app.coaching.form2

import com.caltavik.android.vos.AttachmentItem
import com.caltavik.android.vos.ExternalFileVo
import com.caltavik.felix.beans.enity.form.FormData
import app.coaching.review2.SessionStartMode

/**
 * formData, formDataSage, formAction and coachingFormData are var, so changing them in place also changes equals and
 * hashCode of this data-class instance.
 */
data class SubmissionReviewModelState(
  val forceUpdateForm: Boolean = false,
  var formData: FormData? = null,
  var formDataSage: FormData? = null,
  val reviewDocs: List<ExternalFileVo> = emptyList(),
  val attachments: List<AttachmentItem> = emptyList(),
  val attachmentsFileVo: List<ExternalFileVo> = emptyList(),
  val submissionList: List<ExternalFileVo> = emptyList(),
  val vopSubmissionList: List<VOPSubmissionMedia> = emptyList(),
  val isMission: Boolean = false,
  val isCoachingLearner: Boolean = false,
  var formAction: SessionStartMode = SessionStartMode.NONE,
  val allowLearnerSelfReview: Boolean = false,
  var coachingFormData: com.caltavik.android.vos.coaching.FormData? = null,
  val isLoading: Boolean = false,
  val supportingDocuments: List<ExternalFileVo> = emptyList(),
)
