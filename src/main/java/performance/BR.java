package performance;

/**
 * The variable and property ids of this package's bindings, as the data-binding compiler makes them:
 * one id a name, the same number in every BR class of the app ({@code _all} is 0).
 */
public class BR {
  public static final int _all = 0;
  public static final int data = 24;
  public static final int performanceFilter = 82;
  public static final int program = 85;
  public static final int viewModel = 110;
  public static final int summary = 123;
}
