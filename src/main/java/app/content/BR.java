package app.content;

/**
 * The variable and property ids of this package's bindings, as the data-binding compiler makes them:
 * one id a name, the same number in every BR class of the app ({@code _all} is 0).
 */
public class BR {
  public static final int _all = 0;
  public static final int contentItem = 21;
  public static final int eloMandatory = 30;
  public static final int hasSelectedAnswer = 42;
  public static final int label = 60;
  public static final int leaderBoard = 62;
  public static final int questionText = 86;
  public static final int showCorrectness = 108;
}
