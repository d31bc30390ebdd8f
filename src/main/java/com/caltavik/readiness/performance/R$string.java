/*
 * Int resource id constants for this package's strings, one field per string name. The private
 * constructor keeps the class from being instantiated.
 */
package com.caltavik.readiness.performance;

public final class R$string {
  public static final int all_modules = 2131951689;

  public static final int all_modules_info = 2131951690;

  public static final int assigned_modules = 2131951771;

  public static final int certification_programs = 2131951820;

  public static final int certifications_list_info = 2131951822;

  public static final int did_not_start = 2131951999;

  public static final int fetch_performance_stats_failed = 2131952268;

  /**
   * The seven filter_title_ ids take consecutive values, from 2131952333 up to 2131952339.
   */
  public static final int filter_title_all_completed_assessments = 2131952333;

  public static final int filter_title_all_completed_coaching = 2131952334;

  public static final int filter_title_all_completed_courses = 2131952335;

  public static final int filter_title_all_completed_mission = 2131952336;

  public static final int filter_title_all_completed_modules = 2131952337;

  public static final int filter_title_all_completed_quick_updates = 2131952338;

  public static final int filter_title_modules_with_certificate = 2131952339;

  public static final int in_progress = 2131952452;

  public static final int knowledge_score = 2131952486;

  public static final int module_summary = 2131952712;

  public static final int titile_performance_overview = 2131953388;

  /**
   * updated and updating are both plain ints one apart, so passing one where the other is meant
   * still compiles.
   */
  public static final int updated = 2131953452;

  public static final int updating = 2131953453;

  private R$string() {
  }
}
