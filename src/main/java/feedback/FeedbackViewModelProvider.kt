package feedback

import androidx.lifecycle.SavedStateHandle
import app.di.base.LearnerRepository
import app.di4.ProfileRepository
import com.caltavik.android.modules.profile.feedback.SendFeedbackFragmentViewModel
import javax.inject.Provider

/**
 * Makes the send-feedback screen's view model for its SavedStateHandle: the server-backed profile source sends the
 * feedback, the stored one gives the learner's picture, the learner source the account it is sent as.
 */
class FeedbackViewModelProvider(
    private val profileDataSource: Provider<ProfileRepository>,
    private val profileLocalDataSource: Provider<ProfileRepository>,
    private val learnerDataSource: Provider<LearnerRepository>
) {
    fun createViewModel(handle: SavedStateHandle): SendFeedbackFragmentViewModel =
        SendFeedbackFragmentViewModel(handle, profileDataSource.get(), profileLocalDataSource.get(), learnerDataSource.get())
}
