/*
 * Builds a ProgramOverviewViewModel on request. The seven Providers are captured once at
 * construction, and only the SavedStateHandle comes with each request. createViewModel passes the
 * handle first, then one instance from each provider. The seven types all differ, so a swapped
 * pair would not compile, but a new constructor parameter needs a field, a constructor argument
 * and a get() call here.
 */
package program;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.program.overview.ProgramOverviewViewModel;
import com.caltavik.felix.widget.models.PageWidgetModel;

import app.deeplink.DeeplinkProvider;
import app.error.state.DeeplinkUrlBuilder;
import app.session.AppSessionStore;

import coil.ImageLoader;

import javax.inject.Provider;

import widget.renderer.WidgetComponentRenderer;

/**
 * Builds ProgramOverviewViewModel from the saved-state handle given per call and seven held
 * dependencies, in the order of the view model's constructor.
 */
public final class ProgramOverviewViewModelFactory {
	private final Provider<AppSessionStore> userContext;

	private final Provider<PageWidgetModel> pageWidgetModel;

	private final Provider<DeeplinkUrlBuilder> deeplinkCreator;

	/**
	 * Kept as a Provider, so each view model gets whichever Context the graph supplies when
	 * createViewModel runs.
	 */
	private final Provider<Context> context;

	private final Provider<WidgetComponentRenderer> uiWidgetProcessor;

	private final Provider<ImageLoader> imageLoader;

	private final Provider<DeeplinkProvider> deeplinkProvider;

	/**
	 * No argument is checked; a null provider fails only when createViewModel calls get() on it.
	 */
	public ProgramOverviewViewModelFactory(Provider<AppSessionStore> userContext,
			Provider<PageWidgetModel> pageWidgetModel, Provider<DeeplinkUrlBuilder> deeplinkCreator,
			Provider<Context> context, Provider<WidgetComponentRenderer> uiWidgetProcessor,
			Provider<ImageLoader> imageLoader, Provider<DeeplinkProvider> deeplinkProvider) {
		this.userContext = userContext;
		this.pageWidgetModel = pageWidgetModel;
		this.deeplinkCreator = deeplinkCreator;
		this.context = context;
		this.uiWidgetProcessor = uiWidgetProcessor;
		this.imageLoader = imageLoader;
		this.deeplinkProvider = deeplinkProvider;
	}

	// Each call resolves every provider again and returns a new view model.
	public ProgramOverviewViewModel createViewModel(SavedStateHandle savedStateHandle) {
		return new ProgramOverviewViewModel(savedStateHandle, userContext.get(), pageWidgetModel.get(),
				deeplinkCreator.get(), context.get(), uiWidgetProcessor.get(), imageLoader.get(), deeplinkProvider.get());
	}
}
