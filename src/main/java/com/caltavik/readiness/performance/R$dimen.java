/*
 * Int resource ids for a performance series list item's width and height dimensions.
 */
package com.caltavik.readiness.performance;

public final class R$dimen {
  public static final int performance_series_list_item_height = 2131166599;

  public static final int performance_series_list_item_width = 2131166600;

  private R$dimen() {
  }
}
