/*
 * Creates WidgetSeeAllViewModel from a per-call SavedStateHandle and seven injected dependencies.
 * The constructor or create() stores one provider per dependency. get(handle) reads each provider
 * once and passes the values, in constructor order, to newInstance(), which only calls the
 * WidgetSeeAllViewModel constructor. Callers holding ready values can call newInstance()
 * themselves.
 */
package dashboard.placeholders;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.widget.WidgetSeeAllViewModel;
import com.caltavik.felix.widget.models.PageWidgetModel;

import app.error.state.DeeplinkUrlBuilder;
import app.session.AppSessionStore;

import app.deeplink.DeeplinkProvider;

import coil.ImageLoader;

import javax.inject.Provider;

import widget.renderer.WidgetComponentRenderer;

@SuppressWarnings({
		"unchecked",
		"rawtypes",
		"KotlinInternal",
		"KotlinInternalInJava"
})
public final class WidgetSeeAllViewModel_Factory {
	// Several field names differ from what they hold: repository is the AppSessionStore,
	// contextHelper the DeeplinkUrlBuilder, sessionManager the WidgetComponentRenderer,
	// widgetHelper the coil ImageLoader and analyticsTracker the DeeplinkProvider.
	private final Provider<AppSessionStore> repository;

	private final Provider<PageWidgetModel> pageWidgetModel;

	private final Provider<DeeplinkUrlBuilder> contextHelper;

	private final Provider<Context> context;

	private final Provider<WidgetComponentRenderer> sessionManager;

	private final Provider<ImageLoader> widgetHelper;

	private final Provider<DeeplinkProvider> analyticsTracker;

	public WidgetSeeAllViewModel_Factory(Provider<AppSessionStore> repository,
			Provider<PageWidgetModel> pageWidgetModel, Provider<DeeplinkUrlBuilder> contextHelper,
			Provider<Context> context, Provider<WidgetComponentRenderer> sessionManager,
			Provider<ImageLoader> widgetHelper, Provider<DeeplinkProvider> analyticsTracker) {
		this.repository = repository;
		this.pageWidgetModel = pageWidgetModel;
		this.contextHelper = contextHelper;
		this.context = context;
		this.sessionManager = sessionManager;
		this.widgetHelper = widgetHelper;
		this.analyticsTracker = analyticsTracker;
	}

	public static WidgetSeeAllViewModel_Factory create(Provider<AppSessionStore> repository,
			Provider<PageWidgetModel> pageWidgetModel, Provider<DeeplinkUrlBuilder> contextHelper,
			Provider<Context> context, Provider<WidgetComponentRenderer> sessionManager,
			Provider<ImageLoader> widgetHelper, Provider<DeeplinkProvider> analyticsTracker) {
		// Static shortcut for the constructor, with the same parameter order.
		return new WidgetSeeAllViewModel_Factory(repository, pageWidgetModel, contextHelper, context, sessionManager, widgetHelper, analyticsTracker);
	}

	public static WidgetSeeAllViewModel newInstance(SavedStateHandle savedStateHandle,
			AppSessionStore repository, PageWidgetModel pageWidgetModel,
			DeeplinkUrlBuilder contextHelper, Context context,
			WidgetComponentRenderer sessionManager, ImageLoader widgetHelper,
			DeeplinkProvider analyticsTracker) {
		return new WidgetSeeAllViewModel(savedStateHandle, repository, pageWidgetModel, contextHelper, context, sessionManager, widgetHelper, analyticsTracker);
	}

	public WidgetSeeAllViewModel get(SavedStateHandle savedStateHandle) {
		// Each provider is asked once per call, so the scoping of each provider decides whether
		// view models share an instance; the values go in the order newInstance() declares.
		return newInstance(savedStateHandle, repository.get(), pageWidgetModel.get(), contextHelper.get(), context.get(), sessionManager.get(), widgetHelper.get(), analyticsTracker.get());
	}
}
