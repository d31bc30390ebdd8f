package reviewer;

/**
 * The variable and property ids of this package's bindings, as the data-binding compiler makes them:
 * one id a name, the same number in every BR class of the app ({@code _all} is 0).
 */
public class BR {
  public static final int _all = 0;
  public static final int approved = 6;
  public static final int coachingForm = 11;
  public static final int formData = 20;
  public static final int count = 22;
  public static final int editing = 29;
  public static final int enabled = 34;
  public static final int fileInfo = 38;
  public static final int reviewed = 39;
  public static final int messageText = 66;
  public static final int reviewForm = 91;
  public static final int scenario = 97;
  public static final int sessionData = 102;
  public static final int sessionMetadata = 103;
  public static final int sessionTitle = 104;
  public static final int sessionWrapper = 105;
  public static final int viewModel = 110;
  public static final int statusText = 119;
  public static final int submission = 120;
  public static final int submissionFormData = 121;
  public static final int tooltipVisible = 126;
  public static final int voFormData = 131;
}
