package app.databinding;

/**
 * The variable and property ids of this package's bindings, as the data-binding compiler makes them:
 * one id a name, the same number in every BR class of the app ({@code _all} is 0).
 */
public class BR {
  public static final int _all = 0;
  public static final int filterValue = 40;
  public static final int title = 47;
  public static final int item = 55;
  public static final int layout = 61;
  public static final int showEmptyView = 112;
  public static final int status = 117;
  public static final int subtitle = 122;
  public static final int visible = 139;
}
