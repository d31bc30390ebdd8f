package app.binding;

/**
 * The variable and property ids of this package's bindings, as the data-binding compiler makes them:
 * one id a name, the same number in every BR class of the app ({@code _all} is 0).
 */
public class BR {
  public static final int _all = 0;
  public static final int adapter = 2;
  public static final int assetDetails = 8;
  public static final int chipText = 10;
  public static final int completed = 13;
  public static final int formHandler = 41;
  public static final int inProgress = 50;
  public static final int item = 55;
  public static final int loading = 35;
  public static final int missionViewModel = 67;
  public static final int model = 69;
  public static final int offlineId = 74;
  public static final int percent = 80;
  public static final int retry = 88;
  public static final int viewModel = 110;
  public static final int statusMessage = 118;
  public static final int total = 127;
  public static final int vm = 129;
  public static final int vo = 130;
  public static final int welbeTra = 132;
  public static final int zoomLevel = 133;
}
