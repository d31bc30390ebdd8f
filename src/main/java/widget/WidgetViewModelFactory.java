/*
 * Builds a DashboardWidgetViewModel on each get call. The caller supplies the SavedStateHandle,
 * and the eight other constructor arguments come from providers fixed at construction. Each get
 * asks every provider again, so a provider's scoping decides whether two view models share an
 * instance such as the session store or the image loader.
 */
package widget;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.dashboard.widget.DashboardWidgetViewModel;
import com.caltavik.felix.widget.models.DashboardWidgetModel;

import app.deeplink.DeeplinkProvider;
import app.di.base.LearnerRepository;
import app.error.state.DeeplinkUrlBuilder;
import app.session.AppSessionStore;
import coil.ImageLoader;
import widget.renderer.WidgetComponentRenderer;

import javax.inject.Provider;

/**
 * Makes the widget dashboard's view model: the caller gives the SavedStateHandle, the graph the rest, resolved
 * again on every get.
 */
public final class WidgetViewModelFactory {
  private final Provider<AppSessionStore> userContext;
  private final Provider<LearnerRepository> learnerRepository;
  private final Provider<Context> context;
  private final Provider<DeeplinkUrlBuilder> deeplinkCreator;
  private final Provider<DashboardWidgetModel> dashboardWidgetModel;
  private final Provider<WidgetComponentRenderer> uiWidgetProcessor;
  /**
   * This is coil's ImageLoader, a different type from the app.api.ImageLoader that
   * LearningViewModelProvider takes.
   */
  private final Provider<ImageLoader> imageLoader;
  private final Provider<DeeplinkProvider> deeplinkProvider;

  public WidgetViewModelFactory(Provider<AppSessionStore> userContext,
      Provider<LearnerRepository> learnerRepository, Provider<Context> context,
      Provider<DeeplinkUrlBuilder> deeplinkCreator, Provider<DashboardWidgetModel> dashboardWidgetModel,
      Provider<WidgetComponentRenderer> uiWidgetProcessor, Provider<ImageLoader> imageLoader,
      Provider<DeeplinkProvider> deeplinkProvider) {
    this.userContext = userContext;
    this.learnerRepository = learnerRepository;
    this.context = context;
    this.deeplinkCreator = deeplinkCreator;
    this.dashboardWidgetModel = dashboardWidgetModel;
    this.uiWidgetProcessor = uiWidgetProcessor;
    this.imageLoader = imageLoader;
    this.deeplinkProvider = deeplinkProvider;
  }

  /**
   * Arguments are positional and follow the DashboardWidgetViewModel constructor: handle, session
   * store, learner repository, context, deeplink builder, widget model, renderer, image loader,
   * then deeplink provider.
   */
  public DashboardWidgetViewModel get(SavedStateHandle savedStateHandle) {
    return new DashboardWidgetViewModel(savedStateHandle, userContext.get(), learnerRepository.get(), context.get(),
        deeplinkCreator.get(), dashboardWidgetModel.get(), uiWidgetProcessor.get(), imageLoader.get(),
        deeplinkProvider.get());
  }
}
