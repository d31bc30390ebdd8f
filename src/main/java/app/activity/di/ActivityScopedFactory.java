package app.activity.di;

import dagger.internal.Factory;

import androidx.appcompat.app.AppCompatActivity;

import app.error.state.DeeplinkUrlBuilder;

import javax.inject.Provider;

/**
 * Builds a ScoreUpdate bound to an AppCompatActivity. The activity and DeeplinkUrlBuilder are
 * fetched on every get() call.
 */
public final class ActivityScopedFactory implements Factory<ScoreUpdate> {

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
     * Despite the name, this returns a ScoreUpdate built from the activity and the
     * DeeplinkUrlBuilder.
     */
    public static ScoreUpdate createNavigator(AppCompatActivity activity, DeeplinkUrlBuilder session) {
        return new ScoreUpdate(activity, session);
    }

    @Override
    public ScoreUpdate get() {
        return createNavigator(activityProvider.get(), sessionProvider.get());
    }
}
