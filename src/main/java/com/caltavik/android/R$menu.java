/*
 * Holds the ids of menu resources, each beginning with 0x7f0e. Passing one to MenuInflater.inflate
 * or inflateMenu adds that XML's items to a Menu.
 */
package com.caltavik.android;

public final class R$menu {
  public static final int menu_content_fragment=0x7f0e0001;
  public static final int menu_files_tab=0x7f0e0002;
  public static final int menu_home_activity=0x7f0e0003;
  public static final int menu_lo_list=0x7f0e0004;
  public static final int menu_profile_fragment=0x7f0e0005;
  public static final int reviewer_bottom_navigation=0x7f0e0009;
  private R$menu() {}
}
