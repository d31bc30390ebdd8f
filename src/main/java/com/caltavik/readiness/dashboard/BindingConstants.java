package com.caltavik.readiness.dashboard;

/**
 * The binding ids this package's bindings and adapters read, under the name they use for their BR class:
 * the same number for a name as in every BR class of the app ({@code _all}, also written {@code ALL}, is 0).
 */
public class BindingConstants {
  public static final int adapter = 2;
}
