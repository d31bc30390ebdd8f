/*
 * Holds the ids of custom view attributes, each beginning with 0x7f04. R$styleable repeats these
 * same values inside its arrays; for example textSize, 0x7f0404b1, is the last element of
 * R$styleable.EntityProgressView.
 */
package com.caltavik.android;

public final class R$attr {
  public static final int angleOffset=0x7f040034;
  public static final int arcColor=0x7f04003a;
  public static final int arcWidth=0x7f04003c;
  public static final int blankLineColor=0x7f04006e;
  public static final int clockwise=0x7f0400ca;
  public static final int enabled=0x7f0401a3;
  public static final int indicatorIcon=0x7f040232;
  public static final int itemHeight=0x7f040266;
  public static final int itemRadius=0x7f040271;
  public static final int itemSpacing=0x7f04027a;
  public static final int itemWidth=0x7f040282;
  public static final int lineColor=0x7f0402d3;
  public static final int lineHeight=0x7f0402d4;
  public static final int lineWidth=0x7f0402d6;
  public static final int max=0x7f040325;
  public static final int maxProgress=0x7f04032d;
  public static final int maxSweepAngel=0x7f04032e;
  /**
   * This attribute id, 0x7f040335, is not what TypedArray getters take. They take the array
   * position R$styleable.EntityProgressView_min, which is 9.
   */
  public static final int min=0x7f040335;
  public static final int pieWidth=0x7f040388;
  public static final int points=0x7f0403a5;
  public static final int progressColor=0x7f0403b7;
  public static final int progressWidth=0x7f0403b8;
  public static final int state=0x7f040437;
  /**
   * R$id.text (0x7f0a082f) shares this name but is a separate value. A name that appears in two R
   * classes gives two ids that cannot stand in for each other.
   */
  public static final int text=0x7f04047b;
  public static final int textColor=0x7f0404a2;
  public static final int textSize=0x7f0404b1;
  /**
   * The private constructor blocks instantiation; the constants are only reached statically.
   */
  private R$attr() {}
}
