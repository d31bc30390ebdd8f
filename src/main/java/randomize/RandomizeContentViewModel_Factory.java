/*
 * Builds RandomizeContentViewModel in two stages: get(handle) constructs it from the
 * SavedStateHandle and two provider values, then passes three more provider values to
 * BaseContentViewModelInjector's static setters. The providers come in through the constructor or
 * create(). newInstance() performs only the construction stage, so an object obtained from it
 * alone has not had the three setters applied.
 */
package randomize;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.content.base.BaseContentViewModelInjector;
import com.caltavik.android.modules.content.randomize.RandomizeContentViewModel;

import app.content.routing.WelbeTraApi;
import app.content.view.MissingMediaCleaner;
import app.contentplayer.ContentPlayerState;
import app.di.providers.EntityRepository;
import app.sync.SyncRepository;

import javax.inject.Provider;

@SuppressWarnings({
		"unchecked",
		"rawtypes",
		"KotlinInternal",
		"KotlinInternalInJava"
})
public final class RandomizeContentViewModel_Factory {
	// Field names don't reflect their types: contentHelper holds a SyncRepository, progressTracker
	// an EntityRepository, analyticsTracker a ContentPlayerState and sessionManager a
	// MissingMediaCleaner.
	private final Provider<WelbeTraApi> repository;

	private final Provider<SyncRepository> contentHelper;

	private final Provider<EntityRepository> progressTracker;

	private final Provider<ContentPlayerState> analyticsTracker;

	private final Provider<MissingMediaCleaner> sessionManager;

	public RandomizeContentViewModel_Factory(Provider<WelbeTraApi> repository,
			Provider<SyncRepository> contentHelper, Provider<EntityRepository> progressTracker,
			Provider<ContentPlayerState> analyticsTracker, Provider<MissingMediaCleaner> sessionManager) {
		this.repository = repository;
		this.contentHelper = contentHelper;
		this.progressTracker = progressTracker;
		this.analyticsTracker = analyticsTracker;
		this.sessionManager = sessionManager;
	}

	public static RandomizeContentViewModel_Factory create(Provider<WelbeTraApi> repository,
			Provider<SyncRepository> contentHelper, Provider<EntityRepository> progressTracker,
			Provider<ContentPlayerState> analyticsTracker,
			Provider<MissingMediaCleaner> sessionManager) {
		return new RandomizeContentViewModel_Factory(repository, contentHelper, progressTracker, analyticsTracker, sessionManager);
	}

	public static RandomizeContentViewModel newInstance(SavedStateHandle savedStateHandle,
			WelbeTraApi repository, SyncRepository contentHelper) {
		return new RandomizeContentViewModel(savedStateHandle, repository, contentHelper);
	}

	public RandomizeContentViewModel get(SavedStateHandle savedStateHandle) {
		RandomizeContentViewModel instance = newInstance(savedStateHandle, repository.get(), contentHelper.get());
		// Runs after construction, so the view model's constructor cannot use these three values;
		// each setter gets a fresh value from its provider on every call.
		BaseContentViewModelInjector.injectEntityDataSource(instance, progressTracker.get());
		BaseContentViewModelInjector.injectContentDataProvider(instance, analyticsTracker.get());
		BaseContentViewModelInjector.injectMediaHelper(instance, sessionManager.get());
		return instance;
	}
}
