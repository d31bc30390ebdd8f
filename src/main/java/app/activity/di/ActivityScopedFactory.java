package app.activity.di;

import a50.d_2;

import androidx.appcompat.app.AppCompatActivity;

import app.error.state.DeeplinkUrlBuilder;

import k80.a_2;

/**
 * Builds a ScoreUpdate bound to an AppCompatActivity. The activity and DeeplinkUrlBuilder are
 * fetched on every get() call.
 */
public final class ActivityScopedFactory implements d_2<ScoreUpdate> {

    private final a_2<AppCompatActivity> activityProvider;

    private final a_2<DeeplinkUrlBuilder> sessionProvider;

    public ActivityScopedFactory(a_2<AppCompatActivity> activityProvider, a_2<DeeplinkUrlBuilder> sessionProvider) {
        this.activityProvider = activityProvider;
        this.sessionProvider = sessionProvider;
    }

    public static ActivityScopedFactory create(a_2<AppCompatActivity> activityProvider, a_2<DeeplinkUrlBuilder> sessionProvider) {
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
