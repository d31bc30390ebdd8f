/*
 * Holds int resource identifiers for dimension values, one per name, in a class that cannot be
 * instantiated.
 */
package com.caltavik.android.widgets.recyclerview;

public final class R$dimen {
  public static final int heading2_text_size;

  /**
   * Fields given their value in the declaration, like this one, are compile-time constants, and
   * Java copies them into the code that reads them.
   */
  public static final int heading_text_size = 2131166061;

  public static final int margin_0;

  public static final int margin_10;

  public static final int margin_12 = 2131166252;

  public static final int margin_14;

  public static final int margin_16;

  public static final int margin_18 = 2131166272;

  public static final int margin_2;

  public static final int margin_20;

  public static final int margin_200 = 2131166280;

  public static final int margin_22 = 2131166286;

  public static final int margin_24;

  public static final int margin_28 = 2131166297;

  public static final int margin_30 = 2131166300;

  public static final int margin_300 = 2131166301;

  public static final int margin_34 = 2131166303;

  public static final int margin_36 = 2131166305;

  public static final int margin_4;

  public static final int margin_6 = 2131166323;

  public static final int margin_60 = 2131166324;

  public static final int margin_62 = 2131166325;

  public static final int margin_66 = 2131166327;

  public static final int margin_72;

  public static final int margin_8 = 2131166335;

  static {
    // Fields assigned in this block are not compile-time constants, so readers fetch their values
    // from this class at run time, once it has been initialized.
    heading2_text_size = 2131166060;

    margin_0 = 2131166239;

    margin_10 = 2131166242;

    margin_14 = 2131166260;

    margin_16 = 2131166268;

    margin_2 = 2131166278;

    margin_20 = 2131166279;

    margin_24 = 2131166291;

    margin_4 = 2131166308;

    margin_72 = 2131166331;
  }

  /**
   * Private constructor: the class only carries static fields.
   */
  private R$dimen() {
  }
}
