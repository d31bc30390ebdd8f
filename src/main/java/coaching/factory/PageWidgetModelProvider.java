package coaching.factory;

import a50.d_2;
import a50.h_2;

import com.caltavik.felix.widget.models.PageWidgetModel;

public final class PageWidgetModelProvider implements d_2<PageWidgetModel> {
  private final DashboardModelFactory factory;

  public PageWidgetModelProvider(DashboardModelFactory factory) {
    this.factory = factory;
  }

  public static PageWidgetModelProvider create(DashboardModelFactory factory) {
    return new PageWidgetModelProvider(factory);
  }

  public static PageWidgetModel provideModel(DashboardModelFactory instance) {
    return h_2.e(instance.pageWidgetModel());
  }

  @Override
  public PageWidgetModel get() {
    // This goes through the static method, so both ways of obtaining the model build it the same
    // way. Nothing is cached between calls.
    return provideModel(factory);
  }
}
