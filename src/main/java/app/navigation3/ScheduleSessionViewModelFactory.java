package app.navigation3;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import app.session.AppSessionStore;
import app.util2.ResourceProvider;

import com.caltavik.android.reviewer.coaching.schedule.ScheduleCoachingSessionViewModel;

import javax.inject.Provider;

/**
 * Makes the schedule screen's view model for the SavedStateHandle its screen was opened with (the
 * session's entity, learner, reviewer and number), with the context, the session store and the
 * resources it reads.
 */
public final class ScheduleSessionViewModelFactory {
    private final Provider<Context> context;

    private final Provider<AppSessionStore> userContext;

    private final Provider<ResourceProvider> resourceHelper;

    public ScheduleSessionViewModelFactory(Provider<Context> context, Provider<AppSessionStore> userContext,
            Provider<ResourceProvider> resourceHelper) {
        this.context = context;
        this.userContext = userContext;
        this.resourceHelper = resourceHelper;
    }

    public static ScheduleSessionViewModelFactory create(Provider<Context> context,
            Provider<AppSessionStore> userContext, Provider<ResourceProvider> resourceHelper) {
        return new ScheduleSessionViewModelFactory(context, userContext, resourceHelper);
    }

    public ScheduleCoachingSessionViewModel createViewModel(SavedStateHandle handle) {
        return new ScheduleCoachingSessionViewModel(handle, context.get(), userContext.get(), resourceHelper.get());
    }
}
