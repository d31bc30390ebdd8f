/*
 * Int resource id constants for the ids named in this package's resources. Each field is a
 * compile-time constant, so code can use it in switch cases. The private constructor keeps the
 * class from being instantiated.
 */
package com.caltavik.readiness.performance;

public final class R$id {
  /**
   * All values here are distinct, and they rise in the same order as the field names are listed.
   */
  public static final int actionPerformance = 2131361882;

  public static final int action_performanceFragment_to_certificationsFragment = 2131361941;

  public static final int certifications = 2131362157;

  public static final int certificationsBlock = 2131362158;

  public static final int certificationsFragment = 2131362159;

  public static final int completedPercentageTextView = 2131362241;

  public static final int completedTextView = 2131362244;

  public static final int deeplinkPerformance = 2131362354;

  public static final int frameLayout = 2131362693;

  public static final int imageView11 = 2131362783;

  public static final int imageView16 = 2131362788;

  public static final int imageView17 = 2131362789;

  /**
   * imageView2 comes after imageView17 because names sort character by character; its value
   * 2131362790 is one above imageView17's.
   */
  public static final int imageView2 = 2131362790;

  public static final int infoSeparator = 2131362816;

  public static final int infoTv = 2131362817;

  public static final int legends = 2131362910;

  public static final int loadingContainerView = 2131362931;

  public static final int moduleSummaryBlock = 2131363083;

  public static final int moduleSummaryTabLayout = 2131363084;

  public static final int moduleSummaryView = 2131363085;

  public static final int performanceFragment = 2131363308;

  public static final int performanceViewPager = 2131363309;

  public static final int pie = 2131363315;

  public static final int refreshingPB = 2131363461;

  public static final int rvCertifications = 2131363547;

  public static final int scoreSummaryDivider = 2131363608;

  public static final int swipeRefreshLayout = 2131363851;

  public static final int textView11 = 2131363898;

  /**
   * Code must refer to this id by the name titile exactly as spelled.
   */
  public static final int titile = 2131363968;

  public static final int tvCertificationLevel = 2131364026;

  public static final int tvCertificationName = 2131364027;

  public static final int tvCertificationsCount = 2131364028;

  public static final int tvProgramName = 2131364041;

  public static final int tv_desc = 2131364057;

  public static final int updatedAtTimeTv = 2131364069;

  public static final int userSummaryView = 2131364090;

  public static final int viewData = 2131364108;

  public static final int viewRetry = 2131364118;

  public static final int view_tag = 2131364126;

  /**
   * Private so the class only groups constants and is never instantiated.
   */
  private R$id() {
  }
}
