/*
 * Holds the int resource identifier for item_click_support. It is assigned during class
 * initialization rather than as an inline constant.
 */
package com.caltavik.android.widgets.recyclerview;

public final class R$id {
  public static final int item_click_support;

  static {
    item_click_support = 2131362852;
  }

  private R$id() {
  }
}
