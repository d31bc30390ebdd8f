package login;

/**
 * The variable and property ids of this package's bindings, as the data-binding compiler makes them:
 * one id a name, the same number in every BR class of the app ({@code _all} is 0).
 */
public class BR {
  public static final int _all = 0;
  public static final int model = 69;
  public static final int viewModel = 110;
  public static final int state = 116;
  public static final int url = 128;
  public static final int query = 140;
  public static final int viewData = 141;
  public static final int user = 142;
}
