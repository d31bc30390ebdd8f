/*
 * Attribute id array and index constant for the pie chart view.
 */
package com.caltavik.readiness.performance;

public final class R$styleable {
  public static final int PieChartView_pieWidth = 0;

  /**
   * Its single element equals R$attr.pieWidth, so index 0 reads that attribute.
   */
  public static final int[] PieChartView = new int[] { 2130969480 };

  private R$styleable() {
  }
}
