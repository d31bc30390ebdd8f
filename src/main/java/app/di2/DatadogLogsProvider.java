/*
 * Supplies a DatadogLogs from the argument-free AppModule.provideLearningRepository, null-checked
 * before return. The factory has no state, so getInstance() shares a single lazily created
 * instance.
 */
package app.di2;

import app.logging.DatadogLogs;

public final class DatadogLogsProvider implements dagger.internal.Factory<DatadogLogs> {
  @Override
  public DatadogLogs get() {
    return provideDatadogLogs();
  }

  public static DatadogLogsProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static DatadogLogs provideDatadogLogs() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.provideLearningRepository());
  }

  private static final class InstanceHolder {
    private static final DatadogLogsProvider INSTANCE = new DatadogLogsProvider();
  }
}
