/*
 * Int resource ids for this package's layouts. Seven of these eight names are the R.layout keys
 * that the package's DataBinderMapperImpl maps to bindings; circle_pie_legends is the exception.
 */
package com.caltavik.readiness.performance;

public final class R$layout {
  public static final int certifications_list_item = 2131558496;

  public static final int circle_pie_legends = 2131558501;

  public static final int fragment_certification_list = 2131558677;

  public static final int home_performance_fragment = 2131558709;

  public static final int performance_certification = 2131558912;

  public static final int performance_overview = 2131558913;

  public static final int performance_overview_user_data_list_item = 2131558914;

  public static final int performance_pverview_modules_summary_list_item = 2131558915;

  private R$layout() {
  }
}
