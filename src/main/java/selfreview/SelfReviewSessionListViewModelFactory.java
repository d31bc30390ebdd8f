/*
 * Builds a SelfReviewCoachingSessionListViewModel from a SavedStateHandle and two dependencies
 * held as Providers. createViewModel resolves both providers on every call and passes them to the
 * static newViewModel. newViewModel calls the view-model constructor with the handle first.
 */
package selfreview;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.reviewer.coaching.dashboard.selfreview.sessionlist.SelfReviewCoachingSessionListViewModel;
import com.caltavik.felix.coaching.dashboard.model.selfreview.SelfReviewModel;

import app.session.AppSessionStore;

import javax.inject.Provider;

public final class SelfReviewSessionListViewModelFactory {
    /**
     * Holds the AppSessionStore provider, which the constructor receives as sessionProvider.
     */
    private final Provider<AppSessionStore> scopeProvider;
    private final Provider<SelfReviewModel> selfReviewModelProvider;

    public SelfReviewSessionListViewModelFactory(
            Provider<AppSessionStore> sessionProvider, Provider<SelfReviewModel> selfReviewModelProvider) {
        this.scopeProvider = sessionProvider;
        this.selfReviewModelProvider = selfReviewModelProvider;
    }

    public static SelfReviewSessionListViewModelFactory create(
            Provider<AppSessionStore> sessionProvider, Provider<SelfReviewModel> selfReviewModelProvider) {
        return new SelfReviewSessionListViewModelFactory(sessionProvider, selfReviewModelProvider);
    }

    public static SelfReviewCoachingSessionListViewModel newViewModel(
            SavedStateHandle handle, AppSessionStore session, SelfReviewModel selfReviewModelProvider) {
        return new SelfReviewCoachingSessionListViewModel(
                handle, session, selfReviewModelProvider);
    }

    /**
     * Each call builds a new view model and calls get() on both providers again. A null provider
     * fails here with a NullPointerException.
     */
    public SelfReviewCoachingSessionListViewModel createViewModel(SavedStateHandle handle) {
        return newViewModel(handle, scopeProvider.get(), selfReviewModelProvider.get());
    }
}
