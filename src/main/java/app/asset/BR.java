package app.asset;

/**
 * The variable and property ids of this package's bindings, as the data-binding compiler makes them:
 * one id a name, the same number in every BR class of the app ({@code _all} is 0).
 */
public class BR {
  public static final int _all = 0;
  public static final int assetSearch = 9;
  public static final int loading = 35;
  public static final int isEnabled = 56;
  public static final int isSwitchOn = 59;
  public static final int popupData = 83;
  public static final int showData = 109;
  public static final int showEmpty = 111;
  public static final int showError = 113;
  public static final int showLoading = 115;
}
