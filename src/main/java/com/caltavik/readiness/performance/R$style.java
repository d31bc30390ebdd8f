package com.caltavik.readiness.performance;

/**
 * Int resource id constants for two participation tab styles and the text30 style.
 */
public final class R$style {
  public static final int ParticipationTabStyle = 2132017531;

  public static final int ParticipationTabTextAppearance = 2132017532;

  public static final int text30 = 2132018362;

  private R$style() {
  }
}
