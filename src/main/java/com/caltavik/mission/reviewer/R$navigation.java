package com.caltavik.mission.reviewer;

/**
 * Navigation graph id. As a compile-time constant, it is copied into every class that reads it.
 */
public final class R$navigation {
  /**
   * Identifier of the navigation file
   * navigation/mission_reviewer_navigation_graph.xml
   */
  public static final int mission_reviewer_navigation_graph = 2131755018;

  /**
   * This class only holds constants and cannot be instantiated.
   */
  private R$navigation() {
  }
}
