package app.review;

/**
 * The variable and property ids of this package's bindings, as the data-binding compiler makes them:
 * one id a name, the same number in every BR class of the app ({@code _all} is 0).
 */
public class BR {
  public static final int _all = 0;
  public static final int anyChanged = 5;
  public static final int formData = 20;
  public static final int disabled = 28;
  public static final int isLoading = 32;
  public static final int expanded = 36;
  public static final int title = 47;
  public static final int highlighted = 48;
  public static final int isEmpty = 54;
  public static final int isFiltered = 57;
  public static final int message = 65;
  public static final int session = 101;
}
