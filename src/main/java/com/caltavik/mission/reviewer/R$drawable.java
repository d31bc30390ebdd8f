package com.caltavik.mission.reviewer;

/**
 * Drawable ids are compile-time constants and are copied into every class that reads them.
 */
public final class R$drawable {
  /**
   * Identifier of the drawable
   * submit_score_background
   */
  public static final int submit_score_background = 2131231627;

  /**
   * This class only holds constants and cannot be instantiated.
   */
  private R$drawable() {
  }
}
