/*
 * Maps animation resource names to the int ids that calls such as AnimationUtils.loadAnimation or
 * overridePendingTransition accept. Every value here begins with 0x7f01, so an id taken from
 * another R class resolves to a different resource type.
 */
package com.caltavik.android;

public final class R$anim {
  public static final int cycle_7=0x7f010018;
  public static final int fade_in=0x7f01001d;
  public static final int fade_out=0x7f01001e;
  public static final int in_from_left=0x7f010020;
  public static final int in_from_right=0x7f010021;
  public static final int out_to_left=0x7f010029;
  public static final int out_to_right=0x7f01002a;
  public static final int shake=0x7f01002b;
  public static final int slide_down=0x7f01002c;
  public static final int slide_in=0x7f01002d;
  public static final int slide_out=0x7f01002e;
  public static final int slide_up=0x7f01002f;
  /**
   * The private constructor blocks instantiation, so the ids are read statically; for example
   * R$anim.shake evaluates to 0x7f01002b.
   */
  private R$anim() {}
}
