package binding;

/**
 * The variable and property ids of this package's bindings, as the data-binding compiler makes them:
 * one id a name, the same number in every BR class of the app ({@code _all} is 0).
 */
public class BR {
  public static final int _all = 0;
  public static final int content = 19;
  public static final int formData = 20;
  public static final int detailViewModel = 27;
  public static final int title = 47;
  public static final int item = 55;
  public static final int listener = 64;
  public static final int navigationListener = 71;
  public static final int option = 78;
  public static final int presenter = 84;
  public static final int showCertificate = 107;
  public static final int viewModel = 110;
  public static final int showFilled = 114;
  public static final int summary = 123;
  public static final int answer = 134;
  public static final int embeddMission = 135;
  public static final int entityType = 136;
  public static final int flag = 137;
  public static final int text = 138;
}
