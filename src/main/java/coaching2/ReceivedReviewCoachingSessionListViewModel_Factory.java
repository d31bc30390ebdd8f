/*
 * Creates ReceivedReviewCoachingSessionListViewModel from a per-call SavedStateHandle plus two
 * injected values. get(handle) pulls an AppSessionStore and a ReceivedReviewModel from the stored
 * providers and passes them, with the handle, to newInstance(), which only invokes the
 * constructor.
 */
package coaching2;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.reviewer.coaching.dashboard.receivedreview.sessionlist.ReceivedReviewCoachingSessionListViewModel;
import com.caltavik.felix.coaching.dashboard.model.receivedreviews.ReceivedReviewModel;

import app.session.AppSessionStore;

import javax.inject.Provider;

@SuppressWarnings({
		"unchecked",
		"rawtypes",
		"KotlinInternal",
		"KotlinInternalInJava"
})
public final class ReceivedReviewCoachingSessionListViewModel_Factory {
	// Despite its name, repository provides the AppSessionStore.
	private final Provider<AppSessionStore> repository;

	private final Provider<ReceivedReviewModel> receivedReviewModel;

	public ReceivedReviewCoachingSessionListViewModel_Factory(
			Provider<AppSessionStore> repository, Provider<ReceivedReviewModel> receivedReviewModel) {
		this.repository = repository;
		this.receivedReviewModel = receivedReviewModel;
	}

	public static ReceivedReviewCoachingSessionListViewModel_Factory create(
			Provider<AppSessionStore> repository,
			Provider<ReceivedReviewModel> receivedReviewModel) {
		return new ReceivedReviewCoachingSessionListViewModel_Factory(repository, receivedReviewModel);
	}

	public static ReceivedReviewCoachingSessionListViewModel newInstance(
			SavedStateHandle savedStateHandle, AppSessionStore repository,
			ReceivedReviewModel receivedReviewModel) {
		return new ReceivedReviewCoachingSessionListViewModel(savedStateHandle, repository, receivedReviewModel);
	}

	public ReceivedReviewCoachingSessionListViewModel get(SavedStateHandle savedStateHandle) {
		// Both providers are queried on every call; the handle is never stored, so each view model
		// gets the one it was requested with.
		return newInstance(savedStateHandle, repository.get(), receivedReviewModel.get());
	}
}
