/*
 * Builds ProfileFragmentViewModel instances from a caller-supplied SavedStateHandle plus four
 * dependencies from stored providers: an AppSessionStore, an RxSharedPreferences, a
 * ProfileRepository and an EntityFetchApi. createViewModel resolves all four on every call and
 * forwards them with the handle to newInstance, which calls the constructor in the same order.
 */
package app.profile;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.profile.view.ProfileFragmentViewModel;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import javax.inject.Provider;

import app.sync.di.EntityFetchApi;

import app.session.AppSessionStore;

import app.di4.ProfileRepository;

public final class ProfileViewModelFactory {
    private final Provider<ProfileRepository> settingsProvider;
    private final Provider<AppSessionStore> userProvider;
    private final Provider<RxSharedPreferences> sessionProvider;
    private final Provider<EntityFetchApi> progressProvider;

    /**
     * The constructor takes user, session, settings and progress in that order, which differs from
     * the field order; only these assignments link each provider to its field, and createViewModel
     * relies on that mapping.
     */
    public ProfileViewModelFactory(Provider<AppSessionStore> userProvider, Provider<RxSharedPreferences> sessionProvider, Provider<ProfileRepository> settingsProvider, Provider<EntityFetchApi> progressProvider) {
        this.userProvider = userProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.progressProvider = progressProvider;
    }

    public static ProfileViewModelFactory create(Provider<AppSessionStore> userProvider, Provider<RxSharedPreferences> sessionProvider, Provider<ProfileRepository> settingsProvider, Provider<EntityFetchApi> progressProvider) {
        return new ProfileViewModelFactory(userProvider, sessionProvider, settingsProvider, progressProvider);
    }

    public static ProfileFragmentViewModel newInstance(SavedStateHandle savedStateHandle, AppSessionStore appSessionStore, RxSharedPreferences rxSharedPreferences, ProfileRepository profileRepository, EntityFetchApi entityFetchApi) {
        return new ProfileFragmentViewModel(savedStateHandle, appSessionStore, rxSharedPreferences, profileRepository, entityFetchApi);
    }

    public ProfileFragmentViewModel createViewModel(SavedStateHandle savedStateHandle) {
        // The handle goes first, then the four values in constructor order. All five types differ,
        // so reordering these arguments would fail to compile rather than silently mix them up.
        return newInstance(savedStateHandle, this.userProvider.get(), this.sessionProvider.get(), this.settingsProvider.get(), this.progressProvider.get());
    }
}
