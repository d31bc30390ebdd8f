package app.di2;

import app.logging.DatadogLogs;

/**
 * Holds no state. Each get() calls AppModule.provideLearningRepository again.
 */
public final class DatadogLogsProvider implements a50.d_2<DatadogLogs> {
  @Override
  public DatadogLogs get() {
    return provideDatadogLogs();
  }

  public static DatadogLogsProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static DatadogLogs provideDatadogLogs() {
    return a50.h_2.e(AppModule.provideLearningRepository());
  }

  /**
   * Created lazily, once, on the first getInstance().
   */
  private static final class InstanceHolder {
    private static final DatadogLogsProvider INSTANCE = new DatadogLogsProvider();
  }
}
