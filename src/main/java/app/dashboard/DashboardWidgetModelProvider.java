/*
 * Supplies a DashboardWidgetModel to the Dagger graph by asking the held DashboardWidgetFactory to
 * build one on every get(). The static provideDashboardWidget does the work, so callers can use it
 * without an instance.
 */
package app.dashboard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.caltavik.felix.widget.models.DashboardWidgetModel;

public final class DashboardWidgetModelProvider implements Factory<DashboardWidgetModel> {
    private final DashboardWidgetFactory factory;

    public DashboardWidgetModelProvider(DashboardWidgetFactory dashboardWidgetFactoryProvider) {
        this.factory = dashboardWidgetFactoryProvider;
    }

    public static DashboardWidgetModelProvider create(DashboardWidgetFactory dashboardWidgetFactoryProvider) {
        return new DashboardWidgetModelProvider(dashboardWidgetFactoryProvider);
    }

    public static DashboardWidgetModel provideDashboardWidget(DashboardWidgetFactory dashboardWidgetFactory) {
        // checkNotNullFromProvides throws a NullPointerException if create() returns null, so a
        // null model never reaches the graph.
        return Preconditions.checkNotNullFromProvides(dashboardWidgetFactory.create());
    }

    @Override
    public DashboardWidgetModel get() {
        return provideDashboardWidget(factory);
    }
}
