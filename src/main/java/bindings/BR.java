package bindings;

/**
 * The variable and property ids of this package's bindings, as the data-binding compiler makes them:
 * one id a name, the same number in every BR class of the app ({@code _all} is 0).
 */
public class BR {
  public static final int _all = 0;
  public static final int actionItem = 1;
  public static final int loading = 35;
  public static final int hubItem = 49;
  public static final int offlineAssetsCount = 72;
  public static final int offlineHubsCount = 73;
  public static final int rolePlayMission = 96;
}
