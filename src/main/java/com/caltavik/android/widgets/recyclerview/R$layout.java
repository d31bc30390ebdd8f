/*
 * Holds the int resource identifier of data_binding_sample. It is set in a static initializer
 * rather than as an inline constant.
 */
package com.caltavik.android.widgets.recyclerview;

public final class R$layout {
  public static final int data_binding_sample;

  static {
    data_binding_sample = 2131558573;
  }

  private R$layout() {
  }
}
