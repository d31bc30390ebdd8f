/*
 * Builds EmbeddMissionViewModel in two stages: get(handle) constructs it with the SavedStateHandle
 * and three provider values, then hands three more provider values to
 * BaseContentViewModelInjector's static setters. The six providers arrive through the constructor
 * or create(). newInstance() covers only the constructor stage, so an object made by calling it
 * directly lacks the three injected members until the caller supplies them.
 */
package brivinix;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.content.base.BaseContentViewModelInjector;
import com.caltavik.android.modules.content.brivinix.EmbeddMissionViewModel;

import app.content.routing.WelbeTraApi;
import app.content.view.MissingMediaCleaner;
import app.contentplayer.ContentPlayerState;
import app.di.providers.EntityRepository;
import app.sync.SyncRepository;
import app.sync.di.EntityFetchApi;

import javax.inject.Provider;

@SuppressWarnings({
		"unchecked",
		"rawtypes",
		"KotlinInternal",
		"KotlinInternalInJava"
})
public final class EmbeddMissionViewModel_Factory {
	// Names don't follow the types: context holds an EntityFetchApi, embedHelper a SyncRepository,
	// contentHelper an EntityRepository, progressTracker a ContentPlayerState and analyticsTracker
	// a MissingMediaCleaner.
	private final Provider<WelbeTraApi> repository;

	private final Provider<EntityFetchApi> context;

	private final Provider<SyncRepository> embedHelper;

	private final Provider<EntityRepository> contentHelper;

	private final Provider<ContentPlayerState> progressTracker;

	private final Provider<MissingMediaCleaner> analyticsTracker;

	public EmbeddMissionViewModel_Factory(Provider<WelbeTraApi> repository,
			Provider<EntityFetchApi> context, Provider<SyncRepository> embedHelper,
			Provider<EntityRepository> contentHelper, Provider<ContentPlayerState> progressTracker,
			Provider<MissingMediaCleaner> analyticsTracker) {
		this.repository = repository;
		this.context = context;
		this.embedHelper = embedHelper;
		this.contentHelper = contentHelper;
		this.progressTracker = progressTracker;
		this.analyticsTracker = analyticsTracker;
	}

	public static EmbeddMissionViewModel_Factory create(Provider<WelbeTraApi> repository,
			Provider<EntityFetchApi> context, Provider<SyncRepository> embedHelper,
			Provider<EntityRepository> contentHelper, Provider<ContentPlayerState> progressTracker,
			Provider<MissingMediaCleaner> analyticsTracker) {
		return new EmbeddMissionViewModel_Factory(repository, context, embedHelper, contentHelper, progressTracker, analyticsTracker);
	}

	public static EmbeddMissionViewModel newInstance(SavedStateHandle savedStateHandle,
			WelbeTraApi repository, EntityFetchApi context, SyncRepository embedHelper) {
		return new EmbeddMissionViewModel(savedStateHandle, repository, context, embedHelper);
	}

	public EmbeddMissionViewModel get(SavedStateHandle savedStateHandle) {
		EmbeddMissionViewModel instance = newInstance(savedStateHandle, repository.get(), context.get(), embedHelper.get());
		// Member injection runs only after construction, so the constructor can't rely on these
		// three values; each setter receives a fresh get() from its provider.
		BaseContentViewModelInjector.injectEntityDataSource(instance, contentHelper.get());
		BaseContentViewModelInjector.injectContentDataProvider(instance, progressTracker.get());
		BaseContentViewModelInjector.injectMediaHelper(instance, analyticsTracker.get());
		return instance;
	}
}
