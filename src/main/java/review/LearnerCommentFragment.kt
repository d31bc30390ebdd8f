/*
 * Dialog fragment that shows a comment box titled by the feedback type and publishes the typed
 * comment when the second button is pressed. Set-up must run in order: the binding is inflated in
 * onCreateView, the title is set in onViewCreated, and only then is the button stream subscribed.
 */
package review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.LearnerFormCommentViewBinding
import app.coaching.review4.FormDialogFragment.ButtonEvent
import app.coaching.review4.FormDialogFragment
import com.harley_davidson.hdu.R
import io.reactivex.subjects.PublishSubject

class LearnerCommentFragment : FormDialogFragment() {
    lateinit var learnerFormCommentViewBinding: LearnerFormCommentViewBinding
    /**
     * A PublishSubject, so only subscribers already attached when the button is clicked receive
     * the comment.
     */
    val commentSubject: PublishSubject<String> = PublishSubject.create()

    private fun titleForFeedbackType(bundle: Bundle?): String {
        // With no arguments this is null; a missing key reads as 0. Both give the empty title, as
        // only 1 and 2 map to approve and disapprove.
        val feedbackType = bundle?.getInt("feedbackTypeArgKey")
        return when (feedbackType) {
            1 -> getString(R.string.approve_comment_title)
            2 -> getString(R.string.disapprove_comment_title)
            else -> getString(R.string.empty)
        }
    }


    // Emits the entered comment whenever the second button is clicked.
    private fun bindSubmitText() {
        // resultRelay is inherited; text is read at click time, so later edits are included.
        resultRelay.filter { event -> event == ButtonEvent.SECOND_BUTTON_CLICKED }
                .map {
                    learnerFormCommentViewBinding.commentEditText.text.toString()
                }.subscribe(commentSubject)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must be set and passed to setMainView before super, or the parent would
        // build its view without the comment content.
        learnerFormCommentViewBinding = LearnerFormCommentViewBinding.inflate(inflater)
        setMainView(learnerFormCommentViewBinding.root)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        learnerFormCommentViewBinding.titleTextView.text = titleForFeedbackType(arguments)
        super.onViewCreated(view, savedInstanceState)
        bindSubmitText()
    }
}
