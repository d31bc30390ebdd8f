package crashlytics;

/**
 * An interface that provides access to the native crash component.
 */
public interface NativeCrashBridge {
  /**
   * @param sessionId the session ID to retrieve
   * @return the files of the named session
   */
  SessionFiles getSessionFiles(String sessionId);

  /**
   * Indicates whether or not the backing native component is available.
   *
   * @return true if the backing native component is available.
   */
  boolean isAvailable();

  /** Open a new session at the given time with the given settings. */
  void openSession(String sessionId, String sessionName, long sessionStartTime,
      com.google.firebase.crashlytics.internal.model.StaticSessionData settings);

  /**
   * @return true if the sessionId refers to a native crash session.
   */
  boolean hasSession(String sessionId);
}
