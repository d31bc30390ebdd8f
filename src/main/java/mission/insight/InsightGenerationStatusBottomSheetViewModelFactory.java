/*
 * Creates InsightGenerationStatusBottomSheetViewModel instances from a SavedStateHandle and a
 * WorkerMissionSubmitter. The constructor or create stores the Provider, and it is only queried in
 * get. get passes the result to newInstance, the only place the view model constructor is called.
 */
package mission.insight;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.mission.base.InsightGenerationStatusBottomSheetViewModel;

import javax.inject.Provider;

import app.mission.notification.WorkerMissionSubmitter;

public final class InsightGenerationStatusBottomSheetViewModelFactory {
    private final Provider<WorkerMissionSubmitter> statusProvider;

    public InsightGenerationStatusBottomSheetViewModelFactory(Provider<WorkerMissionSubmitter> statusProvider) {
        this.statusProvider = statusProvider;
    }

    public static InsightGenerationStatusBottomSheetViewModelFactory create(
            Provider<WorkerMissionSubmitter> statusProvider) {
        return new InsightGenerationStatusBottomSheetViewModelFactory(statusProvider);
    }

    public static InsightGenerationStatusBottomSheetViewModel newInstance(SavedStateHandle savedStateHandle,
            WorkerMissionSubmitter statusInfo) {
        return new InsightGenerationStatusBottomSheetViewModel(savedStateHandle, statusInfo);
    }

    /**
     * Returns a new view model on every call, asking the Provider each time.
     */
    public InsightGenerationStatusBottomSheetViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance(savedStateHandle, statusProvider.get());
    }
}
