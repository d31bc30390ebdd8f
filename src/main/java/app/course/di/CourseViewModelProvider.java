/*
 * Makes CourseFragmentViewModel instances. The caller passes the SavedStateHandle, and the other
 * four arguments come from providers held since construction. create is a static shortcut to the
 * constructor. obtain reads each provider once per call and forwards the values to
 * createViewModel. There is no caching, so two obtain calls with the same handle still give two
 * separate view models.
 */
package app.course.di;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.entity.details.course.CourseFragmentViewModel;

import app.factory.notification.NotificationHelper;
import app.content.routing.WelbeTraApi;
import app.di.providers.EntityDataSource;
import app.util2.ResourceProvider;

import javax.inject.Provider;

public final class CourseViewModelProvider {
  /**
   * The first-to-fourth names give only the position; the generic type shows what each provider
   * yields. A null provider is not rejected here and would fail only when obtain calls get on it.
   */
  private final Provider<EntityDataSource> firstProvider;
  private final Provider<WelbeTraApi> secondProvider;
  private final Provider<ResourceProvider> thirdProvider;
  private final Provider<NotificationHelper> fourthProvider;

  public CourseViewModelProvider(
      Provider<EntityDataSource> firstProvider,
      Provider<WelbeTraApi> secondProvider,
      Provider<ResourceProvider> thirdProvider,
      Provider<NotificationHelper> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static CourseViewModelProvider create(
      Provider<EntityDataSource> firstProvider,
      Provider<WelbeTraApi> secondProvider,
      Provider<ResourceProvider> thirdProvider,
      Provider<NotificationHelper> fourthProvider) {
    // This does nothing beyond calling the constructor, so each call makes a new holder over the
    // same providers.
    return new CourseViewModelProvider(
        firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * The WelbeTraApi is passed as entityService, and the view model takes its arguments in
   * exactly this order.
   */
  public static CourseFragmentViewModel createViewModel(
      SavedStateHandle owner,
      EntityDataSource entityRepository,
      WelbeTraApi entityService,
      ResourceProvider resourceProvider,
      NotificationHelper notificationHelper) {
    return new CourseFragmentViewModel(
        owner, entityRepository, entityService, resourceProvider, notificationHelper);
  }

  /**
   * first to fourth yield EntityDataSource, WelbeTraApi, ResourceProvider and
   * NotificationHelper. This order must match createViewModel's parameters, and each call builds a
   * new view model.
   */
  public CourseFragmentViewModel obtain(SavedStateHandle owner) {
    return createViewModel(
        owner,
        firstProvider.get(),
        secondProvider.get(),
        thirdProvider.get(),
        fourthProvider.get());
  }
}
