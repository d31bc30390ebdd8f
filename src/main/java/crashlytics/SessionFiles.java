package crashlytics;

import java.io.File;

/**
 * Files of one session. Any getter may return null, as the empty implementation returns null from
 * all of them.
 */
public interface SessionFiles {
  File getMetadataFile();

  cj.b0_2.a_2 getSessionInfo();

  File getCrashFile();

  File getEventFile();

  File getSessionFile();

  File getAppFile();

  File getDeviceFile();
}
