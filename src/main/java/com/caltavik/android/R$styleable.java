/*
 * Pairs each custom view's attribute array with index constants. A view calls
 * obtainStyledAttributes(attrs, R$styleable.EntityProgressView), reads each value with a
 * TypedArray getter at an EntityProgressView_* index, and then calls recycle. The arrays hold
 * R$attr ids, and the index constants are positions within them: EntityProgressView_textSize is
 * 14, and EntityProgressView[14] is 0x7f0404b1, which is R$attr.textSize.
 */
package com.caltavik.android;

/**
 * Styleable resources
 */
public final class R$styleable {
  public static final int EntityProgressView_angleOffset=0;
  public static final int EntityProgressView_arcColor=1;
  public static final int EntityProgressView_arcWidth=2;
  public static final int EntityProgressView_clockwise=3;
  public static final int EntityProgressView_enabled=4;
  public static final int EntityProgressView_indicatorIcon=5;
  /**
   * TypedArray getters return the default they are given when the XML leaves the attribute out;
   * for example getInt(EntityProgressView_max, def) yields def.
   */
  public static final int EntityProgressView_max=6;
  public static final int EntityProgressView_maxProgress=7;
  public static final int EntityProgressView_maxSweepAngel=8;
  public static final int EntityProgressView_min=9;
  public static final int EntityProgressView_points=10;
  public static final int EntityProgressView_progressColor=11;
  public static final int EntityProgressView_progressWidth=12;
  public static final int EntityProgressView_textColor=13;
  public static final int EntityProgressView_textSize=14;
  /**
   * Indexes restart at 0 for each view, so HangmanCodesView_blankLineColor and
   * EntityProgressView_angleOffset are both 0. Each index is only valid against its own array.
   */
  public static final int HangmanCodesView_blankLineColor=0;
  public static final int HangmanCodesView_itemHeight=1;
  public static final int HangmanCodesView_itemRadius=2;
  public static final int HangmanCodesView_itemSpacing=3;
  public static final int HangmanCodesView_itemWidth=4;
  public static final int HangmanCodesView_lineColor=5;
  public static final int HangmanCodesView_lineHeight=6;
  public static final int HangmanCodesView_lineWidth=7;
  public static final int PieChartView_pieWidth=0;
  public static final int TrueFalseAnswerView_state=0;
  public static final int TrueFalseAnswerView_text=1;

  /**
   * Elements are the R$attr values written as literals in ascending order, one per
   * EntityProgressView_* index from 0 to 14. If an attr id changes, this array has to change with
   * it, or getters read the wrong attribute.
   */
  public static final int[] EntityProgressView={
    0x7f040034, 0x7f04003a, 0x7f04003c, 0x7f0400ca,
    0x7f0401a3, 0x7f040232, 0x7f040325, 0x7f04032d,
    0x7f04032e, 0x7f040335, 0x7f0403a5, 0x7f0403b7,
    0x7f0403b8, 0x7f0404a2, 0x7f0404b1
  };
  /**
   * Eight elements match HangmanCodesView_blankLineColor (0) through HangmanCodesView_lineWidth
   * (7); for example index 5 is 0x7f0402d3, which is R$attr.lineColor.
   */
  public static final int[] HangmanCodesView={
    0x7f04006e, 0x7f040266, 0x7f040271, 0x7f04027a,
    0x7f040282, 0x7f0402d3, 0x7f0402d4, 0x7f0402d6
  };
  /**
   * This array has a single element, 0x7f040388 (R$attr.pieWidth), read at PieChartView_pieWidth,
   * which is 0.
   */
  public static final int[] PieChartView={
    0x7f040388
  };
  /**
   * Index 0 (TrueFalseAnswerView_state) holds 0x7f040437, and index 1 (TrueFalseAnswerView_text)
   * holds 0x7f04047b, matching R$attr.state and R$attr.text.
   */
  public static final int[] TrueFalseAnswerView={
    0x7f040437, 0x7f04047b
  };
  /**
   * The private constructor blocks instantiation.
   */
  private R$styleable() {}
}
