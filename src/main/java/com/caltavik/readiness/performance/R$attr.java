/*
 * Int resource id constant for the pieWidth attribute; not instantiable.
 */
package com.caltavik.readiness.performance;

public final class R$attr {
  public static final int pieWidth = 2130969480;

  private R$attr() {
  }
}
