/*
 * Stores a reviewer's form action for a supporting document through SubmissionFileUploader, then
 * reads it back from ReviewerFormActionModel's pending supporting documents. Both share whatever
 * storage AndroidConfig sets up, so that setup comes first. The test checks that the session
 * number, path, media state, action and dirty flag come back as they were passed.
 */
package reviewer.submission

import android.app.Application
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enums.MediaState
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.beans.user.User
import com.caltavik.felix.core.AndroidConfig
import com.caltavik.felix.models.ReviewerFormActionModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The reviewer's supporting document, chosen offline: the form action stored through
 * SubmissionFileUploader is found again among the pending supporting documents, with its path,
 * media state and dirty flag.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubmissionFileUploaderTest {

    @Test
    fun offlineSupportingDocumentIsStoredAsPending() = runBlocking {
        // Called before the uploader and the model are used.
        AndroidConfig.initialize(RuntimeEnvironment.getApplication())
        val form = FormData(
            learner = User("l-1", "Lee", "lee@example.com", "lee", "", "ACTIVE"),
            reviewer = User("r-1", "Ray", "ray@example.com", "ray", "", "ACTIVE"),
            entityVersion = 3,
            sessionNumber = 2
        )

        // The file path travels in the `state` argument and must come back as supportingDocUrl,
        // while sessionNumber 2 must come back as sessionNo.
        val result = SubmissionFileUploader().updateFormAction(
            form, ReviewerState.SUBMITTED, reviewedOn = 1000L, isDownloaded = true,
            state = "/sdcard/review/notes.pdf", mediaState = MediaState.NOT_STARTED
        )

        assertTrue(result.hasData)
        // The !! fails if the model gives null, and single fails if no row or more than one row
        // matches these two ids.
        val pending = ReviewerFormActionModel().pendingSupportingDocuments().orNull!!
            .single { it.learnerId == "l-1" && it.reviewerId == "r-1" }
        assertEquals(2, pending.sessionNo)
        assertEquals("/sdcard/review/notes.pdf", pending.supportingDocUrl)
        assertEquals(MediaState.NOT_STARTED, pending.supportingDocMediaState)
        assertEquals(ReviewerState.SUBMITTED, pending.formAction)
        assertEquals(true, pending.isDirty)
    }
}
