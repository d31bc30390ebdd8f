package com.caltavik.readiness.performance;

/**
 * Int resource id constant for the readiness_performance navigation graph.
 */
public final class R$navigation {
  public static final int readiness_performance = 2131755022;

  private R$navigation() {
  }
}
