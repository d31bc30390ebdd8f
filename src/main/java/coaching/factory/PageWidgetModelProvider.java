/*
 * Supplies a PageWidgetModel from the held DashboardModelFactory. get() routes through the static
 * provideModel, which calls pageWidgetModel() and rejects a null result with NullPointerException.
 */
package coaching.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.caltavik.felix.widget.models.PageWidgetModel;

public final class PageWidgetModelProvider implements Factory<PageWidgetModel> {
  private final DashboardModelFactory factory;

  public PageWidgetModelProvider(DashboardModelFactory factory) {
    this.factory = factory;
  }

  public static PageWidgetModelProvider create(DashboardModelFactory factory) {
    return new PageWidgetModelProvider(factory);
  }

  /**
   * Static, so the same creation path works without a provider instance.
   */
  public static PageWidgetModel provideModel(DashboardModelFactory instance) {
    return Preconditions.checkNotNullFromProvides(instance.pageWidgetModel());
  }

  @Override
  public PageWidgetModel get() {
    return provideModel(factory);
  }
}
