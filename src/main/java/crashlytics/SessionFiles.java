/*
 * Lists the files and exit info of one native crash session; callers must expect null results, as
 * EmptySessionFiles returns null from each getter.
 */
package crashlytics;

import java.io.File;

public interface SessionFiles {
  File getMetadataFile();

  com.google.firebase.crashlytics.internal.model.CrashlyticsReport.ApplicationExitInfo getSessionInfo();

  File getCrashFile();

  File getEventFile();

  File getSessionFile();

  File getAppFile();

  File getDeviceFile();
}
