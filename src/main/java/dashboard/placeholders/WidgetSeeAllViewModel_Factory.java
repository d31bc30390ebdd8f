package dashboard.placeholders;

import android.content.Context;

import androidx.lifecycle.m0_2;

import com.caltavik.android.modules.widget.WidgetSeeAllViewModel;
import com.caltavik.felix.widget.models.PageWidgetModel;

import app.error.state.DeeplinkUrlBuilder;
import app.session.AppSessionStore;

import deeplink.DeeplinkProvider;

import f8.f_2;

import k80.a_2;

import widget.renderer.WidgetComponentRenderer;

/**
 * Builds WidgetSeeAllViewModel from a saved-state handle given per call plus seven held
 * dependencies, all passed to the constructor.
 */
@SuppressWarnings({
		"unchecked",
		"rawtypes",
		"KotlinInternal",
		"KotlinInternalInJava"
})
public final class WidgetSeeAllViewModel_Factory {
	private final a_2<AppSessionStore> repository;

	private final a_2<PageWidgetModel> pageWidgetModel;

	private final a_2<DeeplinkUrlBuilder> contextHelper;

	private final a_2<Context> context;

	private final a_2<WidgetComponentRenderer> sessionManager;

	private final a_2<f_2> widgetHelper;

	private final a_2<DeeplinkProvider> analyticsTracker;

	// Fields reach the view model constructor by position, so this order must stay aligned with
	// newInstance().
	public WidgetSeeAllViewModel_Factory(a_2<AppSessionStore> repository,
			a_2<PageWidgetModel> pageWidgetModel, a_2<DeeplinkUrlBuilder> contextHelper,
			a_2<Context> context, a_2<WidgetComponentRenderer> sessionManager,
			a_2<f_2> widgetHelper, a_2<DeeplinkProvider> analyticsTracker) {
		this.repository = repository;
		this.pageWidgetModel = pageWidgetModel;
		this.contextHelper = contextHelper;
		this.context = context;
		this.sessionManager = sessionManager;
		this.widgetHelper = widgetHelper;
		this.analyticsTracker = analyticsTracker;
	}

	public static WidgetSeeAllViewModel_Factory create(a_2<AppSessionStore> repository,
			a_2<PageWidgetModel> pageWidgetModel, a_2<DeeplinkUrlBuilder> contextHelper,
			a_2<Context> context, a_2<WidgetComponentRenderer> sessionManager,
			a_2<f_2> widgetHelper, a_2<DeeplinkProvider> analyticsTracker) {
		return new WidgetSeeAllViewModel_Factory(repository, pageWidgetModel, contextHelper, context, sessionManager, widgetHelper, analyticsTracker);
	}

	// Takes already-resolved dependencies in the order the view model constructor expects.
	public static WidgetSeeAllViewModel newInstance(m0_2 savedStateHandle,
			AppSessionStore repository, PageWidgetModel pageWidgetModel,
			DeeplinkUrlBuilder contextHelper, Context context,
			WidgetComponentRenderer sessionManager, f_2 widgetHelper,
			DeeplinkProvider analyticsTracker) {
		return new WidgetSeeAllViewModel(savedStateHandle, repository, pageWidgetModel, contextHelper, context, sessionManager, widgetHelper, analyticsTracker);
	}

	// Every call resolves all seven fields again and returns a new view model.
	public WidgetSeeAllViewModel get(m0_2 savedStateHandle) {
		return newInstance(savedStateHandle, repository.get(), pageWidgetModel.get(), contextHelper.get(), context.get(), sessionManager.get(), widgetHelper.get(), analyticsTracker.get());
	}
}
