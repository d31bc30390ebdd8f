/*
 * Holds the ids of style and theme resources, each beginning with 0x7f14. They are applied through
 * XML style attributes, Activity.setTheme, dialog constructors or TextView.setTextAppearance. Each
 * call applies only the attributes the style defines.
 */
package com.caltavik.android;

public final class R$style {
  /**
   * TextView.setTextAppearance with an id such as this one applies only text-related attributes,
   * for example color and size, and leaves layout attributes untouched.
   */
  public static final int ActiveTabTextAppearance_Small=0x7f140004;
  public static final int BottomNavigationViewActive=0x7f140118;
  public static final int BottomNavigationViewInActive=0x7f140119;
  public static final int CalenderDateText=0x7f14011b;
  public static final int CalenderMonthText=0x7f14011c;
  public static final int CalenderWeekText=0x7f14011d;
  public static final int CollapsingToolbarLayoutExpandedTextStyle=0x7f140122;
  public static final int ContentPlayer=0x7f140123;
  public static final int ContentPlayer_ToolbarTextAppearance=0x7f140124;
  public static final int DatePickerStyle=0x7f140125;
  public static final int DurationText=0x7f14012a;
  public static final int ESignToCompleteSummaryAppearance=0x7f14012b;
  public static final int EditorBottomSheetDialogTheme=0x7f14012d;
  public static final int ExpiryState=0x7f14014f;
  public static final int FullScreenDialogStyle=0x7f140156;
  public static final int HubsItemTitle=0x7f140159;
  public static final int InActiveTabTextAppearance_Small=0x7f14015b;
  public static final int LeaderButtonTextAppereance=0x7f14015f;
  public static final int OptionCheckboxButtonStyle=0x7f140179;
  public static final int OptionRadioButtonStyle=0x7f14017a;
  public static final int ScoreActualText=0x7f1401a5;
  public static final int SearchSelectionChip=0x7f1401a6;
  public static final int SearchSuggestionText=0x7f1401a7;
  public static final int SkipButtonStyle=0x7f1401dc;
  /**
   * A theme id given to Activity.setTheme only affects views inflated after that call, so the call
   * has to come before setContentView.
   */
  public static final int SplashTheme=0x7f1401dd;
  public static final int SuscribeButton=0x7f1401e2;
  public static final int TimePickerStyle=0x7f140339;
  public static final int assessmentInstructionBold=0x7f14049f;
  public static final int assessmentInstructionNormal=0x7f1404a0;
  public static final int hubTitle=0x7f1404a6;
  public static final int optInCheckBoxStyle=0x7f1404a8;
  public static final int summaryTabSelected=0x7f1404ac;
  public static final int summaryTabUnSelected=0x7f1404ad;
  public static final int text15Red=0x7f1404b4;
  /**
   * The private constructor blocks instantiation.
   */
  private R$style() {}
}
