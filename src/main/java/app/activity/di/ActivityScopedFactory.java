package app.activity.di;

import dagger.internal.Factory;

import androidx.appcompat.app.AppCompatActivity;

import app.di.viewmodel.LoginNavigator;
import app.error.state.DeeplinkUrlBuilder;

import javax.inject.Provider;

/**
 * Builds a LoginNavigator bound to an AppCompatActivity. The activity and DeeplinkUrlBuilder are
 * fetched on every get() call.
 */
public final class ActivityScopedFactory implements Factory<LoginNavigator> {

    private final Provider<AppCompatActivity> activityProvider;

    private final Provider<DeeplinkUrlBuilder> sessionProvider;

    public ActivityScopedFactory(Provider<AppCompatActivity> activityProvider, Provider<DeeplinkUrlBuilder> sessionProvider) {
        this.activityProvider = activityProvider;
        this.sessionProvider = sessionProvider;
    }

    public static ActivityScopedFactory create(Provider<AppCompatActivity> activityProvider, Provider<DeeplinkUrlBuilder> sessionProvider) {
        return new ActivityScopedFactory(activityProvider, sessionProvider);
    }

    /**
     * Despite the name, this returns a LoginNavigator built from the activity and the
     * DeeplinkUrlBuilder.
     */
    public static LoginNavigator createNavigator(AppCompatActivity activity, DeeplinkUrlBuilder session) {
        return new LoginNavigator(activity, session);
    }

    @Override
    public LoginNavigator get() {
        return createNavigator(activityProvider.get(), sessionProvider.get());
    }
}
