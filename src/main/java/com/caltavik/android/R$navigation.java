/*
 * Holds a single navigation graph id, 0x7f100006, which a NavHostFragment or
 * NavController.setGraph loads to build its destinations.
 */
package com.caltavik.android;

/**
 * Navigation xml resources
 */
public final class R$navigation {
  public static final int home_navigation_graph=0x7f100006;
  private R$navigation() {}
}
