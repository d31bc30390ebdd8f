/*
 * Creates QuaraNexHomeFragmentViewModel objects from a per-call SavedStateHandle plus injected
 * dependencies. The constructor or create() stores six providers. get(handle) draws one value from
 * each provider and forwards them, with the handle, to newInstance(), which calls the view model
 * constructor. newInstance() can also be called with ready-made values, which skips the providers
 * entirely.
 */
package app.viewmodel;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.asset.AssetHelper;
import com.caltavik.android.modules.asset.quaranex.QuaraNexHomeFragmentViewModel;
import com.caltavik.felix.quaranex.model.QuaraNexModel;

import app.error.state.DeeplinkUrlBuilder;
import app.session.AppSessionStore;
import app.util2.ResourceProvider;

import javax.inject.Provider;

/**
 * Builds QuaraNexHomeFragmentViewModel. The saved-state handle arrives with each call, and the
 * other six dependencies are held in fields.
 */
@SuppressWarnings({
		"unchecked",
		"rawtypes",
		"KotlinInternal",
		"KotlinInternalInJava"
})
public final class QuaraNexHomeFragmentViewModel_Factory {
	// Field names don't match their types here: repository supplies a ResourceProvider,
	// sessionManager a DeeplinkUrlBuilder and userManager an AppSessionStore.
	private final Provider<ResourceProvider> repository;

	private final Provider<Context> context;

	private final Provider<AssetHelper> assetHelper;

	private final Provider<QuaraNexModel> quaraNexModel;

	private final Provider<DeeplinkUrlBuilder> sessionManager;

	private final Provider<AppSessionStore> userManager;

	public QuaraNexHomeFragmentViewModel_Factory(Provider<ResourceProvider> repository,
			Provider<Context> context, Provider<AssetHelper> assetHelper,
			Provider<QuaraNexModel> quaraNexModel, Provider<DeeplinkUrlBuilder> sessionManager,
			Provider<AppSessionStore> userManager) {
		this.repository = repository;
		this.context = context;
		this.assetHelper = assetHelper;
		this.quaraNexModel = quaraNexModel;
		this.sessionManager = sessionManager;
		this.userManager = userManager;
	}

	public static QuaraNexHomeFragmentViewModel_Factory create(
			Provider<ResourceProvider> repository, Provider<Context> context,
			Provider<AssetHelper> assetHelper, Provider<QuaraNexModel> quaraNexModel,
			Provider<DeeplinkUrlBuilder> sessionManager, Provider<AppSessionStore> userManager) {
		// Static equivalent of the constructor; it adds no checks or caching.
		return new QuaraNexHomeFragmentViewModel_Factory(repository, context, assetHelper, quaraNexModel, sessionManager, userManager);
	}

	public static QuaraNexHomeFragmentViewModel newInstance(SavedStateHandle savedStateHandle,
			ResourceProvider repository, Context context, AssetHelper assetHelper,
			QuaraNexModel quaraNexModel, DeeplinkUrlBuilder sessionManager,
			AppSessionStore userManager) {
		return new QuaraNexHomeFragmentViewModel(savedStateHandle, repository, context, assetHelper, quaraNexModel, sessionManager, userManager);
	}

	public QuaraNexHomeFragmentViewModel get(SavedStateHandle savedStateHandle) {
		// Every call asks each provider again, so whether two view models share a dependency
		// depends on how that provider is scoped; the argument order must match newInstance().
		return newInstance(savedStateHandle, repository.get(), context.get(), assetHelper.get(), quaraNexModel.get(), sessionManager.get(), userManager.get());
	}
}
