/*
 * Int resource id constants for this package's drawables, one field per drawable name. The private
 * constructor means the class serves only as a namespace for these values.
 */
package com.caltavik.readiness.performance;

public final class R$drawable {
  public static final int background_performance_module_summary_list_item = 2131230847;

  public static final int folder_background_small = 2131231082;

  public static final int folder_foreground_small = 2131231083;

  public static final int forward_arrow_white = 2131231086;

  public static final int ic_folder_corner_small = 2131231230;

  public static final int ic_k_score = 2131231249;

  public static final int ic_series_btm_small = 2131231398;

  public static final int ic_time = 2131231433;

  public static final int rounded_charcoal_grey_background = 2131231591;

  public static final int spin = 2131231623;

  private R$drawable() {
  }
}
