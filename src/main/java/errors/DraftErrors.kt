package errors

import app.error.state.ErrorMessage
import com.caltavik.mission.learner.R

/** The draft a link asked for is not among the mission's drafts. */
object DraftNotFoundError : ErrorMessage(titleRes = R.string.draft_not_found)

/** Recording can't start before the PDF has loaded. */
object PdfNotLoadedError : ErrorMessage(titleRes = R.string.pdf_not_loaded)
